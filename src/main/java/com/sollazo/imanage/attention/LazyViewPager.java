/*
 * The pager of the tabbed list screens (attention, calendar). It is a ViewPager; its
 * OnPageChangeListener is the ViewPager one under this class's name. Pages beside the current one
 * are still built ahead (a ViewPager keeps at least one on each side), so the pages' fragments
 * load their data when they are shown.
 */
package com.sollazo.imanage.attention;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyViewPager extends ViewPager {

	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
