/*
 * Pull-down refresh and load-more around one scrolling child (a RecyclerView). It is a
 * SwipeRefreshLayout: a pull at the top calls every registered EasyEvent's onRefreshing, and the
 * caller ends it with refreshComplete. Load-more follows the LoadModel (COMMON_MODEL by default):
 * once the child cannot scroll further down, a drag up (COMMON_MODEL) or any touch scroll
 * (ADVANCE_MODEL) calls onLoadMore; NONE turns it off. A new load-more waits for refreshComplete.
 */
package com.sollazo.imanage.common.view.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RefreshLoadMoreLayout extends SwipeRefreshLayout {

	public interface EasyEvent {
		void onLoadMore();

		void onRefreshing();
	}

	private List<EasyEvent> _events = new ArrayList<EasyEvent>();
	private LoadModel _loadModel = LoadModel.COMMON_MODEL;
	private boolean _loading = false;
	private float _downY;

	public RefreshLoadMoreLayout(Context context) {
		this(context, null);
	}

	public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				for (EasyEvent event : _events) {
					event.onRefreshing();
				}
			}
		});
	}

	public void setLoadMoreModel(LoadModel loadModel) {
		_loadModel = loadModel;
	}

	public void addEasyEvent(EasyEvent event) {
		_events.add(event);
	}

	public void refreshComplete() {
		setRefreshing(false);
		_loading = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			boolean draggedUp = _loadModel == LoadModel.ADVANCE_MODEL || _downY - ev.getY() > 0;
			View child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
			if (_loadModel != LoadModel.NONE && !_loading && !isRefreshing() && draggedUp
					&& child != null && !child.canScrollVertically(1)) {
				_loading = true;
				for (EasyEvent event : _events) {
					event.onLoadMore();
				}
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
