/*
 * Holds one list row and caches the views found in it by id, so rows are bound with one-line
 * setters. The holder is stored as the row's tag; every setter returns the holder for chaining.
 */
package com.sollazo.imanage.common.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	/**
	 * Views found so far, keyed by id; an id that finds nothing is stored as null, so it is
	 * searched for again on the next call.
	 */
	private SparseArray<View> mViews = new SparseArray<View>();
	private View mConvertView;
	private Context mContext;

	public ViewHolder(Context context, View itemView) {
		mContext = context;
		mConvertView = itemView;
		// Tagging the row with this holder is what lets MultiItemTypeAdapter.getView get it back
		// from a recycled convertView.
		mConvertView.setTag(this);
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		// Only the first use of an id searches the row; a wrong requested view type fails with a
		// ClassCastException where the caller assigns the result.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (V) view;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setVisible(int viewId, boolean visible) {
		// Hiding uses GONE, so the view also gives up its space in the layout.
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int textColor) {
		TextView tv = getView(viewId);
		tv.setTextColor(textColor);
		return this;
	}

	public ViewHolder setTextColorRes(int viewId, int textColorRes) {
		TextView tv = getView(viewId);
		// Takes a colour resource id and resolves it through the stored context, unlike
		// setTextColor, which takes the colour value itself.
		tv.setTextColor(mContext.getResources().getColor(textColorRes));
		return this;
	}

	public ViewHolder setBackgroundColor(int viewId, int color) {
		getView(viewId).setBackgroundColor(color);
		return this;
	}

	public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		getView(viewId).setBackgroundResource(backgroundRes);
		return this;
	}

	public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = getView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
		getView(viewId).setOnLongClickListener(listener);
		return this;
	}
}
