/*
 * Stand-in for the RecyclerView adapter helper library's draggable adapter. The app only uses it
 * as a plain BaseQuickAdapter (it never turns dragging or swiping on), so it adds nothing.
 */
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

	public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
		super(layoutResId, data);
	}
}
