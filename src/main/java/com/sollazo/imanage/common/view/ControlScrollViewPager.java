/*
 * A ViewPager whose swiping can be switched off with setCanScroll(false); pages then change only
 * through setCurrentItem.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControlScrollViewPager extends ViewPager {
	/**
	 * Swiping is allowed until setCanScroll(false) is called.
	 */
	private boolean _canScroll = true;

	public ControlScrollViewPager(Context context) {
		super(context);
	}

	public ControlScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		_canScroll = canScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When swiping is off, super is never called and the event is not consumed.
		return _canScroll && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Not intercepting also lets child views receive the touches.
		return _canScroll && super.onInterceptTouchEvent(ev);
	}
}
