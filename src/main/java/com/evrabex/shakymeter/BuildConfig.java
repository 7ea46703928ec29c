package com.evrabex.shakymeter;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
