/*
 * A vertical LinearLayout that inflates every adapter item once, placing a 1×1 divider of color
 * cor9 between items, and then stretches all children to the widest child's width. Items are built
 * only inside setAdapter, and each one gets the click listener that was stored at that moment.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sollazo.imanage.R;

public class ForgeWrapListView extends LinearLayout {
	
	private BaseAdapter _adapter;
	
	private View.OnClickListener _onClickListener = null;
	
	public ForgeWrapListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
	
	public ForgeWrapListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
	
	public View.OnClickListener getOnClickListener() {
		return _onClickListener;
	}
	
	public BaseAdapter getAdapter() {
		return _adapter;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		_adapter = adapter;
		bindLayout();
	}
	
	/**
	 * Stores the listener for the item views instead of attaching it to this layout. It has to be
	 * set before setAdapter, because bindLayout reads it then.
	 */
	@Override
	public void setOnClickListener( View.OnClickListener onClickListener ) {
		_onClickListener = onClickListener;
	}
	
	private void bindLayout() {
		removeAllViews();
		for (int i = 0; i < _adapter.getCount(); i++) {
			if (i != 0) {
				View view = new View(getContext());
				view.setBackgroundColor(getResources().getColor(R.color.cor9));
				view.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
				addView(view);
			}
			// Each item is created fresh, with no convertView and no parent.
			View child = _adapter.getView(i, null, null);
			child.setOnClickListener(_onClickListener);
			addView(child);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthWidth = 0;
		for (int i = 0; i < this.getChildCount(); i ++) {
			View child = this.getChildAt(i);
			if (widthWidth < child.getMeasuredWidth()) {
				widthWidth = child.getMeasuredWidth();
			}
		}
		// Re-measures every child at the widest measured width and at its own height. For example,
		// with items 80 and 120 wide, all children become 120 wide, which turns each 1×1 divider
		// into a 120×1 line.
		for (int i = 0; i < this.getChildCount(); i ++) {
			View child = this.getChildAt(i);
			child.measure(
					MeasureSpec.makeMeasureSpec(widthWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}
}
