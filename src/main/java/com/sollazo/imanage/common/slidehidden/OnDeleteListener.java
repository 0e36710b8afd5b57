package com.sollazo.imanage.common.slidehidden;

/**
 * 确定删除时调用的方法
 */
public interface OnDeleteListener {
	/**
	 * 删除的回调
	 * 
	 * @param object
	 */
	void onDelete(Object object);
}
