/*
 * Contract for one row type: its layout, which items it handles, and how it binds them.
 */
package com.sollazo.imanage.common.view.adapter;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
