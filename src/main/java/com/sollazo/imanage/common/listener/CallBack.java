/*
 * Generic callback that passes a tag identifying the source plus an untyped result object.
 */
package com.sollazo.imanage.common.listener;

public interface CallBack {
    void onCallBack(String tag, Object result);
}
