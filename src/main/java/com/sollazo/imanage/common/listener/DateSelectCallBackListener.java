/*
 * Callback delivering a picked date as separate year, month and day integers.
 */
package com.sollazo.imanage.common.listener;

public interface DateSelectCallBackListener {

    void callBack(int year, int month, int day);
}
