// Stand-in for the ad service's banner view: not the real ad library. It shows nothing and
// fetches no ad; it only lets the layouts and activities that hold a banner run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
