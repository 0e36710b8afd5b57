/*
 * Sends a list of notification queries, each made of a type and a search time, as the records
 * child of reqValue; a null list is allowed and is omitted.
 */
package com.sollazo.imanage.xml.request.workbench;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * body 请求信息
 */
@Root(name = "reqValue")
public class NotificationRequest extends XmlRequest {
	
	//list
	@ElementList(name="records",required=false)
	private List<NotificationRequestItem> _records;

	public List<NotificationRequestItem> getRecords() {
		return _records;
	}

	public void setRecords(List<NotificationRequestItem> records) {
		this._records = records;
	}
	
	
}
