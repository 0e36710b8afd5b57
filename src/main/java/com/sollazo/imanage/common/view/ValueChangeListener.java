/*
 * A single-method callback interface; implementers receive the changed field's id and a boolean
 * flag.
 */
package com.sollazo.imanage.common.view;

/**
 * 表单字段的值变化时通知页面；fieldId 是变化的字段，flag 的含义由调用方决定（例如是否由用户操作引起）。
 */
public interface ValueChangeListener {
	void onValueChanged(String fieldId, boolean flag);
}
