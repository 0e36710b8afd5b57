/*
 * Callback contract for a tab bar: a repeated tap on the selected index, or a move from the old
 * index to a new one.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.listener;

public interface OnTabItemSelectedListener {

    void onRepeat(int index);
    void onSelected(int index, int old);
}
