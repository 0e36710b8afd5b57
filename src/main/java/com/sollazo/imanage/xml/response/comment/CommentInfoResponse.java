/*
 * Top-level "retValue" reply wrapping one optional CommentInfoRecord under "record"; getRecord
 * returns null when that element was absent.
 */
package com.sollazo.imanage.xml.response.comment;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CommentInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private CommentInfoRecord record;

	public CommentInfoRecord getRecord() {
		return record;
	}

	public void setRecord(CommentInfoRecord record) {
		this.record = record;
	}

	
}
