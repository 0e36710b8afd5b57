package com.sollazo.imanage.common.selectobjectinfo.listener;

/**
 * 同步状态侦听器
 * @param <T>
 */
public interface SyncStatusListener<T> {
	/**
	 * 同步成功时执行
	 */
	void onSyncSuccess(T responseBody);

	/**
	 * 同步失败时执行
	 */
	void onSyncFailed();
}
