/*
 * Declares an empty class with no members of its own.
 */
package com.evrabex.shakymeter;

public class NSBaseWidget {
}
