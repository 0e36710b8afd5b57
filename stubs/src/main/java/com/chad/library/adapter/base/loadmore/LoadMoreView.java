/*
 * Stand-in for the RecyclerView adapter helper library's load-more row: a subclass names the
 * layout and the ids of its loading, failed and end views; the row shows the one for its state
 * (none in the default state).
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

	public static final int STATUS_DEFAULT = 1;
	public static final int STATUS_LOADING = 2;
	public static final int STATUS_FAIL = 3;
	public static final int STATUS_END = 4;

	private int mLoadMoreStatus = STATUS_DEFAULT;

	public void setLoadMoreStatus(int loadMoreStatus) {
		mLoadMoreStatus = loadMoreStatus;
	}

	public int getLoadMoreStatus() {
		return mLoadMoreStatus;
	}

	public void convert(BaseViewHolder holder) {
		show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
		show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
		show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
	}

	private static void show(BaseViewHolder holder, int viewId, boolean visible) {
		View view = holder.getView(viewId);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public abstract int getLayoutId();

	protected abstract int getLoadingViewId();

	protected abstract int getLoadFailViewId();

	protected abstract int getLoadEndViewId();
}
