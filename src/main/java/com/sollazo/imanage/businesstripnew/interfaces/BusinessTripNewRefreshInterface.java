/*
 * Callback asking for a refresh with an object the caller supplies.
 */
package com.sollazo.imanage.businesstripnew.interfaces;

public interface BusinessTripNewRefreshInterface<T> {

	/**
	 * 刷新请求
	 */
	public void onRefresh(T object);
}
