/*
 * A ScrollView that reports every change of its scroll position to an OnScrollListener, so a
 * screen can keep a bar pinned while the content scrolls.
 */
package com.sollazo.imanage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollspyScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
	}

	private OnScrollListener _onScrollListener;

	public ScrollspyScrollView(Context context) {
		super(context);
	}

	public ScrollspyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		_onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (_onScrollListener != null) {
			_onScrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
