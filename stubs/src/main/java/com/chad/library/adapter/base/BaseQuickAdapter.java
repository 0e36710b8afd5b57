/*
 * Stand-in for the RecyclerView adapter helper library's base adapter: rows inflate one layout and
 * are bound by convert(helper, item). It also shows an empty view while there is no data, fires the
 * item click listener with the data position, and runs load-more: while enabled and the data is
 * not empty, a last row shows the LoadMoreView; when that row is bound in its default state the
 * listener is asked for the next page (posted), and loadMoreComplete / loadMoreEnd / loadMoreFail
 * set its state (a tap on a failed row asks again). Empty, load-more (and section header) rows
 * take a whole row of a GridLayoutManager or StaggeredGridLayoutManager.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapts a data list to RecyclerView rows, with one extra row for the empty view or for load-more,
 * whose state these methods keep in step with mData. Unlike the library, this stub has no header
 * or footer rows, so data positions and adapter positions match and the load-more row always sits
 * at mData.size().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

	private static final int LOADING_VIEW = 0x00000222;
	private static final int EMPTY_VIEW = 0x00000555;

	public interface OnItemClickListener {

		void onItemClick(BaseQuickAdapter adapter, View view, int position);
	}

	public interface RequestLoadMoreListener {

		void onLoadMoreRequested();
	}

	private LayoutInflater mLayoutInflater;
	private int mLayoutResId;
	protected List<T> mData;

	private OnItemClickListener mOnItemClickListener;
	private FrameLayout mEmptyLayout;
	private RequestLoadMoreListener mRequestLoadMoreListener;
	private LoadMoreView mLoadMoreView;
	private RecyclerView mRecyclerView;
	private boolean mLoadMoreEnable;
	/** False after loadMoreEnd: the row shows the end state and asks for nothing more. */
	private boolean mNextLoadEnable = true;
	private boolean mLoading;

	public BaseQuickAdapter(int layoutResId, List<T> data) {
		mData = data == null ? new ArrayList<T>() : data;
		mLayoutResId = layoutResId;
	}

	public BaseQuickAdapter(List<T> data) {
		this(0, data);
	}

	protected abstract void convert(K helper, T item);

	public List<T> getData() {
		return mData;
	}

	public T getItem(int position) {
		return position >= 0 && position < mData.size() ? mData.get(position) : null;
	}

	public void setNewData(List<T> data) {
		mData = data == null ? new ArrayList<T>() : data;
		mNextLoadEnable = true;
		mLoading = false;
		if (mLoadMoreView != null) {
			mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
		}
		notifyDataSetChanged();
	}

	public void addData(Collection<? extends T> newData) {
		if (newData == null || newData.isEmpty()) {
			return;
		}
		boolean wasEmpty = mData.isEmpty();
		int start = mData.size();
		mData.addAll(newData);
		if (wasEmpty) {
			notifyDataSetChanged();
		} else {
			notifyItemRangeInserted(start, newData.size());
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setEmptyView(View emptyView) {
		if (mEmptyLayout == null) {
			mEmptyLayout = new FrameLayout(emptyView.getContext());
			mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mEmptyLayout.removeAllViews();
		detach(emptyView);
		mEmptyLayout.addView(emptyView);
		if (mData.isEmpty()) {
			notifyDataSetChanged();
		}
	}

	private boolean isEmptyShown() {
		return mEmptyLayout != null && mData.isEmpty();
	}

	// ---- load more

	public void setLoadMoreView(LoadMoreView loadMoreView) {
		int old = getLoadMoreViewCount();
		mLoadMoreView = loadMoreView;
		notifyLoadMoreCount(old);
	}

	public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
		int old = getLoadMoreViewCount();
		mRequestLoadMoreListener = listener;
		mRecyclerView = recyclerView;
		mLoadMoreEnable = true;
		mNextLoadEnable = true;
		mLoading = false;
		notifyLoadMoreCount(old);
	}

	public void setEnableLoadMore(boolean enable) {
		int old = getLoadMoreViewCount();
		mLoadMoreEnable = enable;
		notifyLoadMoreCount(old);
	}

	/**
	 * Turns load-more off, then back on after the next layout if the rows overflow the list, so a
	 * first page that fits on the screen does not ask for more at once.
	 */
	public void disableLoadMoreIfNotFullPage() {
		setEnableLoadMore(false);
		if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
		mRecyclerView.post(new Runnable() {
			@Override
			public void run() {
				if (manager.findFirstCompletelyVisibleItemPosition() != 0
						|| manager.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()) {
					setEnableLoadMore(true);
				}
			}
		});
	}

	public void loadMoreComplete() {
		setLoadMoreState(true, LoadMoreView.STATUS_DEFAULT);
	}

	public void loadMoreEnd() {
		setLoadMoreState(false, LoadMoreView.STATUS_END);
	}

	public void loadMoreFail() {
		setLoadMoreState(mNextLoadEnable, LoadMoreView.STATUS_FAIL);
	}

	private void setLoadMoreState(boolean nextLoadEnable, int status) {
		if (getLoadMoreViewCount() == 0) {
			return;
		}
		mLoading = false;
		mNextLoadEnable = nextLoadEnable;
		mLoadMoreView.setLoadMoreStatus(status);
		notifyItemChanged(mData.size());
	}

	private int getLoadMoreViewCount() {
		return mRequestLoadMoreListener != null && mLoadMoreView != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
	}

	private void notifyLoadMoreCount(int old) {
		int now = getLoadMoreViewCount();
		if (old == 1 && now == 0) {
			notifyItemRemoved(mData.size());
		} else if (old == 0 && now == 1) {
			notifyItemInserted(mData.size());
		}
	}

	private void autoLoadMore(K holder) {
		if (mLoading || !mNextLoadEnable || mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
			return;
		}
		mLoading = true;
		mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
		Runnable request = new Runnable() {
			@Override
			public void run() {
				if (mRequestLoadMoreListener != null) {
					mRequestLoadMoreListener.onLoadMoreRequested();
				}
			}
		};
		if (mRecyclerView != null) {
			mRecyclerView.post(request);
		} else {
			holder.itemView.post(request);
		}
	}

	// ---- RecyclerView.Adapter

	@Override
	public int getItemCount() {
		return isEmptyShown() ? 1 : mData.size() + getLoadMoreViewCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (isEmptyShown()) {
			return EMPTY_VIEW;
		}
		return position >= mData.size() ? LOADING_VIEW : getDefItemViewType(position);
	}

	protected int getDefItemViewType(int position) {
		return 0;
	}

	/** Rows that take the whole width of a grid. */
	protected boolean isFixedViewType(int type) {
		return type == EMPTY_VIEW || type == LOADING_VIEW;
	}

	@Override
	public K onCreateViewHolder(ViewGroup parent, int viewType) {
		mLayoutInflater = LayoutInflater.from(parent.getContext());
		if (viewType == EMPTY_VIEW) {
			detach(mEmptyLayout);
			return createBaseViewHolder(mEmptyLayout);
		}
		if (viewType == LOADING_VIEW) {
			final K holder = createBaseViewHolder(parent, mLoadMoreView.getLayoutId());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
						mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
						notifyItemChanged(mData.size());
					}
				}
			});
			return holder;
		}
		K holder = onCreateDefViewHolder(parent, viewType);
		bindViewClickListener(holder);
		return holder;
	}

	protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return createBaseViewHolder(parent, mLayoutResId);
	}

	protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
		return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
	}

	/** The app's adapters all use BaseViewHolder itself as K. */
	@SuppressWarnings("unchecked")
	protected K createBaseViewHolder(View view) {
		// This always builds a plain BaseViewHolder, so a subclass of it given as K would fail its
		// cast; the library instead creates the K class found through reflection.
		return (K) new BaseViewHolder(view);
	}

	private void bindViewClickListener(final K holder) {
		if (mOnItemClickListener == null) {
			return;
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = holder.getLayoutPosition();
				if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
					mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
				}
			}
		});
	}

	@Override
	public void onBindViewHolder(K holder, int position) {
		int type = holder.getItemViewType();
		if (type == EMPTY_VIEW) {
			return;
		}
		if (type == LOADING_VIEW) {
			autoLoadMore(holder);
			mLoadMoreView.convert(holder);
			return;
		}
		convert(holder, getItem(position));
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		if (mRecyclerView == null) {
			mRecyclerView = recyclerView;
		}
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) manager;
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
				}
			});
		}
	}

	@Override
	public void onViewAttachedToWindow(K holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
		if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFixedViewType(holder.getItemViewType())) {
			((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
		}
	}

	private static void detach(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
