/*
 * Stand-in for the ad SDK's banner view: a view that the layout inflates. There is no ad server
 * here, so loadAd does nothing and no ad ever arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener mAdListener;

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public AdListener getAdListener() {
		return mAdListener;
	}
}
