/*
 * Parses a "retValue" root whose optional "records" list holds SocialSharingRecord items, exposed
 * through the overridden getRecords of XmlListResponse. The list is null when the element is
 * missing.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 工作圈 分享列表
 */
@Root(name = "retValue")
public class SocialSharingListResponse extends XmlListResponse {

	/**
	 * 列表
	 */
	@ElementList(name = "records", required = false)
	private List<SocialSharingRecord> records;

	@Override
	public List<SocialSharingRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SocialSharingRecord> records) {
		this.records = records;
	}

}
