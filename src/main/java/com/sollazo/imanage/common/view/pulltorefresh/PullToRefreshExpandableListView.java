/*
 * Pull-down refresh around an ExpandableListView.
 */
package com.sollazo.imanage.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The base constructor calls createRefreshableView before this class's constructors run, so that
 * method must not rely on any instance state of this class.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		// Built from the context alone; the layout attributes go only to the outer refresh layout.
		return new ExpandableListView(context);
	}
}
