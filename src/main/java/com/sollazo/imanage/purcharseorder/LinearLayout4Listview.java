/*
 * Lays out every adapter item as a direct child, with no scrolling or view recycling. setAdapter
 * stores the adapter and at once builds one view per item with getView(i, null, null), attaching
 * the stored click listener to each. setOnClickListener only records the listener for those rows
 * and does not call the View version. It must therefore be called before setAdapter to have any
 * effect.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 以LinearLayout展示整个列表条目，避免与外层滚动视图的嵌套滑动冲突
 */
public class LinearLayout4Listview extends LinearLayout {

	private OnClickListener _onClickListener = null;
	private BaseAdapter _adapter;
	
	public OnClickListener getOnClickListener() {
		return _onClickListener;
	}

	public BaseAdapter getAdapter() {
		return this._adapter;
	}

	public LinearLayout4Listview(Context context) {
		super(context);
	}
	
	public LinearLayout4Listview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(BaseAdapter adapter ) {
		this._adapter = adapter;
		bindLayout();
	}
	
	public void setOnClickListener(OnClickListener onClickListener) {
		_onClickListener = onClickListener;

	}
	
	private void bindLayout() {
		
		for (int i = 0; i < _adapter.getCount(); i++) {
			View view = _adapter.getView(i, null, null);
			view.setOnClickListener(_onClickListener);
			addView(view,i);
		}
	}
	
}
