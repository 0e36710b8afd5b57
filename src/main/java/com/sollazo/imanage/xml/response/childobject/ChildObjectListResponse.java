/*
 * Top-level "retValue" reply for a list of child objects, extending XmlListResponse. Besides the
 * rows under "records", it carries list-wide edit and attachment flags, parent, section and owner
 * identifiers, and an "attachments" list. All of these are optional and kept as raw strings.
 * Simple XML fills the fields by element name, so missing tags leave their fields null.
 */
package com.sollazo.imanage.xml.response.childobject;

import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ChildObjectListResponse extends XmlListResponse {
	/**
	 * These three flags stay text; no parsing to boolean happens here, so callers must compare the
	 * returned strings themselves.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "needAttachment", required = false)
	private String _needAttachment;
	@Element(name = "canAddAttachment", required = false)
	private String _canAddAttachment;
	@Element(name = "parentExtendValueId", required = false)
	private String _parentExtendValueId;
	@Element(name = "sectionId", required = false)
	private String _sectionId;
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	@Element(name = "ownerId", required = false)
	private String _ownerId;
	@Element(name="sectionName",required=false)
	private String _sectionName;
	/**
	 * This field has no leading underscore, but Simple binds it through the annotation's "records"
	 * name, so the Java name does not matter; it stays null when the reply has no "records"
	 * wrapper.
	 */
	@ElementList(name = "records", required = false)
	private List<ChildObjectListRecord> records;
	/**
	 * Attachments of the list as a whole, separate from the rows; null when the "attachments"
	 * wrapper is absent.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}
	public String getNeedAttachment() {
		return _needAttachment;
	}
	public void setNeedAttachment(String _needAttachment) {
		this._needAttachment = _needAttachment;
	}
	public String getCanAddAttachment() {
		return _canAddAttachment;
	}
	public void setCanAddAttachment(String _canAddAttachment) {
		this._canAddAttachment = _canAddAttachment;
	}
	public String getParentExtendValueId() {
		return _parentExtendValueId;
	}
	public void setParentExtendValueId(String _parentExtendValueId) {
		this._parentExtendValueId = _parentExtendValueId;
	}
	public String getSectionId() {
		return _sectionId;
	}
	public void setSectionId(String _sectionId) {
		this._sectionId = _sectionId;
	}
	public String getOwnerType() {
		return _ownerType;
	}
	public void setOwnerType(String _ownerType) {
		this._ownerType = _ownerType;
	}
	public String getOwnerId() {
		return _ownerId;
	}
	public void setOwnerId(String _ownerId) {
		this._ownerId = _ownerId;
	}
	/**
	 * Overrides the XmlListResponse accessor with the narrower ChildObjectListRecord element type
	 * and returns the field itself, which may be null.
	 */
	@Override
	public List<ChildObjectListRecord> getRecords() {
		return records;
	}
	public void setRecords(List<ChildObjectListRecord> records) {
		this.records = records;
	}
	public List<Attachment> getAttachments() {
		return _attachments;
	}
	public void setAttachments(List<Attachment> _attachments) {
		this._attachments = _attachments;
	}
	public String getSectionName() {
		return _sectionName;
	}
	public void setSectionName(String _sectionName) {
		this._sectionName = _sectionName;
	}
	
	
}
