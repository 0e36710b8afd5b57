package com.sollazo.imanage.common.slidehidden;

/**
 * 确定退出时调用的方法
 */
public interface OnExitListener {
	/**
	 * 退出的回调方法
	 * 
	 * @param object
	 */
	void onExit(Object object);
}
