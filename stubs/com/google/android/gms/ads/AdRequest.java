// Stand-in for the ad service's request: not the real ad library. It carries nothing, since the
// stand-in AdView fetches no ad.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Builds an empty request; nothing can be set on this builder.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
