/*
 * Wraps a "retValue" root whose optional "record" child is parsed into a
 * SocialSharingGroupInfoRecord. getRecord returns null when that child is absent, so callers must
 * check it before reading group fields.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 组信息response
 */
@Root(name = "retValue")
public class SocialSharingGroupInfoResponse extends XmlResponse {

	/**
	 * 组信息
	 */
	@Element(name = "record", required = false)
	private SocialSharingGroupInfoRecord _record;

	public SocialSharingGroupInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(SocialSharingGroupInfoRecord record) {
		this._record = record;
	}

}
