/*
 * A ListView for a SectionedBaseAdapter that keeps the header of the section at the top of the
 * screen drawn over the list while that section's rows scroll under it; the next section's header
 * pushes it up as it arrives. Rows added with addHeaderView scroll normally and have no pinned
 * header.
 */
package com.sollazo.imanage.common.view.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
	private SectionedBaseAdapter _adapter;
	private View _pinnedHeader;
	private int _pinnedSection = -1;
	private float _pinnedOffset;
	private OnScrollListener _scrollListener;

	public PinnedHeaderListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		_adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		_pinnedHeader = null;
		_pinnedSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		_scrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (_scrollListener != null) {
			_scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (_scrollListener != null) {
			_scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		updatePinnedHeader(firstVisibleItem - getHeaderViewsCount());
	}

	private void updatePinnedHeader(int first) {
		int section = _adapter == null || first < 0 || first >= _adapter.getCount() ? -1 : _adapter.getSectionForPosition(first);
		// The first visible row is itself that section's header, fully on screen: nothing to pin.
		if (section < 0 || (_adapter.isSectionHeader(first) && getChildAt(0) != null && getChildAt(0).getTop() >= 0)) {
			_pinnedSection = -1;
			invalidate();
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (section != _pinnedSection || _pinnedHeader == null || _pinnedHeader.getWidth() != width) {
			_pinnedHeader = _adapter.getSectionHeaderView(section, _pinnedHeader, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			ViewGroup.LayoutParams lp = _pinnedHeader.getLayoutParams();
			int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			_pinnedHeader.measure(widthSpec, heightSpec);
			_pinnedHeader.layout(0, 0, _pinnedHeader.getMeasuredWidth(), _pinnedHeader.getMeasuredHeight());
			_pinnedSection = section;
		}
		// The next section's header, when it reaches the pinned one, pushes it up.
		_pinnedOffset = 0;
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < _adapter.getCount() && _adapter.isSectionHeader(position)) {
				float top = getChildAt(i).getTop();
				if (top < _pinnedHeader.getMeasuredHeight()) {
					_pinnedOffset = top - _pinnedHeader.getMeasuredHeight();
				}
				break;
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (_pinnedSection >= 0 && _pinnedHeader != null) {
			int save = canvas.save();
			canvas.translate(getPaddingLeft(), _pinnedOffset);
			canvas.clipRect(0, 0, getWidth(), _pinnedHeader.getMeasuredHeight());
			_pinnedHeader.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
