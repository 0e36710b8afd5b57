/*
 * Describes one issued document: its id, name, issue date and an optional list of Attachment
 * objects. There are getters but no setters, so the fields are filled only by Simple XML through
 * their annotations. Any element left out reads back as null. getName always returns null.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Documents   
 *
 */
public class Documents extends BusinessBaseModel {
	
	@Element(name = "id", required = false)
	private String _id;
	@Element(name = "documentName", required = false)
	private String _documentName;
	@Element(name = "issueDate", required = false)
	private String _issueDate;
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;

	public String getId() {
		return _id;
	}
	public String getDocumentName() {
		return _documentName;
	}
	public String getIssueDate() {
		return _issueDate;
	}
	public List<Attachment> getAttachments() {
		return _attachments;
	}

	@Override
	public String getName() {
		return null;
	}
}
