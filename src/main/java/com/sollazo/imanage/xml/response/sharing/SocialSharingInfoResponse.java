/*
 * Wraps a "retValue" root whose optional "record" child becomes one SocialSharingRecord, the same
 * type the share list uses per item. getRecord is null when the element is absent.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 分享信息
 */
@Root(name = "retValue")
public class SocialSharingInfoResponse extends XmlResponse {

	/**
	 * 分享信息
	 */
	@Element(name = "record", required = false)
	private SocialSharingRecord _record;

	public SocialSharingRecord getRecord() {
		return _record;
	}

	public void setRecord(SocialSharingRecord record) {
		this._record = record;
	}

}
