package com.sollazo.imanage.common.view;

/**
 * 当相关联的模块ID变化的时候，这个模块可能需要更新相关信息
 */
public  abstract class RelatedIdChangeListener {
	/**
	 * 当相关联的模块ID变化的时候，这个函数被调用
	 * @param id 相关联的模块ID
	 */
	public abstract void relatedModuleChanged(int id);
}
