/*
 * Exposes a list's vertical scroll extent, offset and range for edge detection.
 */
package com.sollazo.imanage.common.view.simpleTableLayout;

public interface SimpleTableListViewScrollListenter {
    int computeVerticalScrollExtentPublic();

    int computeVerticalScrollOffsetPublic();

    int computeVerticalScrollRangePublic();
}
