/*
 * Adapts MultiItemTypeAdapter to lists with a single row layout. The constructor registers one
 * delegate that accepts every item, reports the given layout id, and forwards binding to the
 * subclass's convert.
 */
package com.sollazo.imanage.common.view.adapter;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
	
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Subclasses fill the holder's views for item t at the given position.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
