/*
 * Parses a "retValue" root into a list of SocialSharingMyRecord entries through the typed
 * getRecords override. Each entry is a followed or following person or group, and a missing
 * "records" element leaves the list null.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 工作圈 获取“我关注的 ”和“关注我的”列表接口
 */
@Root(name = "retValue")
public class SocialSharingMyListResponse extends XmlListResponse {

	/**
	 * 列表
	 */
	@ElementList(name = "records", required = false)
	private List<SocialSharingMyRecord> records;

	@Override
	public List<SocialSharingMyRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SocialSharingMyRecord> records) {
		this.records = records;
	}

}
