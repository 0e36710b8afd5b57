/*
 * Maps one assignment "record" element from an XML response onto a plain holder, and parses its
 * attachment list into Attachment objects. Every mapped element is optional, so an absent element
 * leaves its field null instead of failing the parse. The XML reader or the setters fill the
 * object, and callers read it back through the getters.
 */
package com.sollazo.imanage.xml.response.assignment;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AssignmentAttachmentRecord extends BusinessBaseModel{

	@Element(name="editAllowed", required=false)
	private String _editAllowed;
	@Element(name="assignmentId", required=false)
	private String _assignmentId;
	@Element(name="assignmentName", required=false)
	private String _assignmentName;
	@Element(name="assignDesc", required=false)
	private String _assignDesc;
	/**
	 * Parsed from an "attachments" wrapper element that holds one entry per Attachment. It is null
	 * when the wrapper is absent, so callers must check it before iterating.
	 */
	@ElementList(name="attachments", required=false)
	private List<Attachment> _attachments;
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	public String getAssignmentId() {
		return _assignmentId;
	}
	public void setAssignmentId(String assignmentId) {
		_assignmentId = assignmentId;
	}
	public String getAssignmentName() {
		return _assignmentName;
	}
	public void setAssignmentName(String assignmentName) {
		_assignmentName = assignmentName;
	}
	public String getAssignDesc() {
		return _assignDesc;
	}
	public void setAssignDesc(String assignDesc) {
		_assignDesc = assignDesc;
	}
	public List<Attachment> getAttachments() {
		return _attachments;
	}
	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}
	/**
	 * Always returns null, so anything that reads a name from this record gets null.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	
}
