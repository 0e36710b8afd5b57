/*
 * A list adapter whose rows are built by registered ItemViewDelegates: each position is given to
 * the first delegate that accepts its item, and that delegate's index is the row's view type, so
 * recycled rows are only reused for the same delegate. getView reuses the ViewHolder kept in the
 * row's tag, calls onViewHolderCreated once for a newly inflated row, then lets the delegate bind
 * it. refresh and setDatas replace the data list.
 */
package com.sollazo.imanage.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	private List<ItemViewDelegate<T>> mDelegates = new ArrayList<ItemViewDelegate<T>>();

	public MultiItemTypeAdapter(Context context, List<T> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
		mDelegates.add(delegate);
		return this;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, mDelegates.size());
	}

	@Override
	public int getItemViewType(int position) {
		for (int i = 0; i < mDelegates.size(); i++) {
			if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
				return i;
			}
		}
		throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewDelegate<T> delegate = mDelegates.get(getItemViewType(position));
		ViewHolder holder;
		if (convertView == null) {
			View itemView = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
			holder = new ViewHolder(mContext, itemView);
			onViewHolderCreated(holder, holder.getConvertView());
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		delegate.convert(holder, getItem(position), position);
		return holder.getConvertView();
	}

	/**
	 * Called once for each newly inflated row, before it is first bound.
	 */
	public void onViewHolderCreated(ViewHolder holder, View convertView) {
	}

	/**
	 * Shows a new data list (the adapter keeps the given list itself).
	 */
	public void refresh(List<T> datas) {
		setDatas(datas, true);
	}

	/**
	 * Replaces the data list; the list redraws now only when notify is true.
	 */
	public void setDatas(List<T> datas, boolean notify) {
		this.mDatas = datas;
		if (notify) {
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
