/*
 * Callback a title bar action invokes when it is clicked.
 */
package com.sollazo.imanage.common.view.titlebar.interfaces;

public interface IActionClickListener {
    /**
     * Action事件触发处理方法
     */
    public void OnActionClick();
}
