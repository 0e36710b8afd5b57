/*
 * List view that always measures to the summed height of all its rows instead of scrolling, for
 * use inside a scrolling parent.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AllShowNotScrollListView extends ListView {
	public AllShowNotScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AllShowNotScrollListView(Context context) {
		super(context);

	}

	public AllShowNotScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An effectively unbounded AT_MOST height makes ListView measure every row and take their
		// total.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
