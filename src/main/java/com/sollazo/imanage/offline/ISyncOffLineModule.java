package com.sollazo.imanage.offline;

/**
 * 同步离线数据接口.
 * 
 * 
 */
public interface ISyncOffLineModule {
	/**
	 * 初始化同步离线数据.
	 * 
	 * @param data
	 *            the data
	 */
	public void Initialize(Object data);

	/**
	 * 同步离线数据.
	 * 
	 * @param data
	 *            the data
	 */
	public void syncData(Object data);
}
