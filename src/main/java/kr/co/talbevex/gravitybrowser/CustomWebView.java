/*
 * Extends WebView so that every scroll of the page is passed to one listener as the new horizontal
 * and vertical offsets, after the base class has handled it. A later setter call replaces the
 * listener, and null stops the reports.
 */
package kr.co.talbevex.gravitybrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports every scroll to the callback set with setOnScrollChangedCallback.
 */
public class CustomWebView extends WebView {
	private OnScrollChangedCallback mOnScrollChangedCallback;

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedCallback != null) {
			mOnScrollChangedCallback.onScroll(l, t);
		}
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
		mOnScrollChangedCallback = callback;
	}

	public interface OnScrollChangedCallback {
		void onScroll(int l, int t);
	}
}
