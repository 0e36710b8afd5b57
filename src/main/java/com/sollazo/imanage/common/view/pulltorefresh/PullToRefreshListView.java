/*
 * Pull-down refresh around a ListView.
 */
package com.sollazo.imanage.common.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * getRefreshableView returns this list already typed as ListView, so callers need no cast.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The base wraps this ListView in a frame that also holds any empty view.
		return new ListView(context);
	}
}
