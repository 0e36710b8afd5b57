/*
 * Narrower tab callback that reports only a move from the old index to the new one.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
