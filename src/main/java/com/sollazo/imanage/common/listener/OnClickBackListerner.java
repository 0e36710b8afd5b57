/*
 * Callback invoked when the user taps back.
 */
package com.sollazo.imanage.common.listener;

public interface OnClickBackListerner {
    /**
     * 点击返回
     */
    void onClickBack();
}
