/*
 * Callback telling the listener whether comments should be visible.
 */
package com.sollazo.imanage.common.listener;

public interface CommonCommentCallBackListener {
    void commentVisibleCallBack(boolean isComment);
}
