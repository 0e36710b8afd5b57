/*
 * One page of a server-side pick list, which implementations fetch 20 rows at a time.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.xml.response.XmlListResponse;

public interface SyncData {

	static final String PAGE_SIZE = "20";

	/**
	 * sync data
	 */
	public XmlListResponse syncDate(String totalPage, String currentPage, String[] filters);

}
