/*
 * Wraps a "retValue" root whose optional "record" child parses into a SocialSharingUserInfoRecord.
 * getRecord returns null when that child is absent, so callers must check it first.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 个人信息
 */
@Root(name = "retValue")
public class SocialSharingUserInfoResponse extends XmlResponse {

	/**
	 * 个人信息
	 */
	@Element(name = "record", required = false)
	private SocialSharingUserInfoRecord _record;

	public SocialSharingUserInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(SocialSharingUserInfoRecord record) {
		this._record = record;
	}

}
