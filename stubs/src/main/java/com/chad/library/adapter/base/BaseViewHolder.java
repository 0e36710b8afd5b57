/*
 * Stand-in for the RecyclerView adapter helper library's view holder: finds and caches the row's
 * views by id and sets their text, visibility, background and checked state.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();

	public BaseViewHolder(View view) {
		super(view);
	}

	public View getConvertView() {
		return itemView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			if (view != null) {
				views.put(viewId, view);
			}
		}
		return (T) view;
	}

	public BaseViewHolder setText(int viewId, CharSequence value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}

	/** Hidden views keep their space (INVISIBLE). */
	public BaseViewHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		getView(viewId).setBackgroundResource(backgroundRes);
		return this;
	}

	public BaseViewHolder setChecked(int viewId, boolean checked) {
		View view = getView(viewId);
		if (view instanceof Checkable) {
			((Checkable) view).setChecked(checked);
		}
		return this;
	}
}
