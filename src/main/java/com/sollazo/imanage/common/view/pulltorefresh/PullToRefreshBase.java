/*
 * Pull-down refresh around a list created by the subclass (getRefreshableView). It is a
 * SwipeRefreshLayout: pulling down while the list is at its top shows the spinner and calls
 * OnRefreshListener.onRefresh; the caller ends it with onRefreshComplete. setRefreshing shows the
 * spinner without calling the listener. The list sits in a frame together with the empty view
 * given to setEmptyView, which the list shows while its adapter is empty.
 */
package com.sollazo.imanage.common.view.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends AbsListView> extends SwipeRefreshLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	protected T mRefreshableView;
	private FrameLayout mRefreshableViewWrapper;
	private View mEmptyView;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mRefreshableViewWrapper, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	public void setRefreshing() {
		setRefreshing(true);
	}

	public void onRefreshComplete() {
		setRefreshing(false);
	}

	public void setPullToRefreshEnabled(boolean enable) {
		setEnabled(enable);
	}

	public void setEmptyView(View emptyView) {
		if (mEmptyView != null) {
			mRefreshableViewWrapper.removeView(mEmptyView);
		}
		mEmptyView = emptyView;
		if (emptyView != null) {
			if (emptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			mRefreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mRefreshableView.setEmptyView(emptyView);
	}

	/**
	 * The pull starts only when the list itself cannot scroll further up.
	 */
	@Override
	public boolean canChildScrollUp() {
		return mRefreshableView.canScrollVertically(-1);
	}
}
