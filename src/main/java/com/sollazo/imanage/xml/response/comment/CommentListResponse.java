/*
 * Top-level "retValue" reply for a comment list: an optional "editAllowed" flag plus a "records"
 * wrapper of CommentListRecord rows. Unlike ChildObjectListResponse, it extends XmlResponse rather
 * than XmlListResponse. Either element may be absent, which leaves its field null.
 */
package com.sollazo.imanage.xml.response.comment;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CommentListResponse extends XmlResponse {
	@Element(name = "editAllowed", required = false)
	private String editAllowed;
	@ElementList(name = "records", required = false)
	private List<CommentListRecord> records;

	public List<CommentListRecord> getRecords() {
		return records;
	}

	public void setRecords(List<CommentListRecord> records) {
		this.records = records;
	}

	public String getEditAllowed() {
		return editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this.editAllowed = editAllowed;
	}
}
