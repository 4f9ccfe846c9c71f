// Stand-in for the ad service's banner view: not the real ad library. It shows nothing, fetches
// no ad and, holding no child, takes no room; it only lets the layouts and activities that hold a
// banner run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Skips the public AdView's check that the ad size and unit ID are set.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
