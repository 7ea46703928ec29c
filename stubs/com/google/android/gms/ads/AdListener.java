/*
 * Stand-in for the ad SDK's listener: the caller overrides what it needs.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
