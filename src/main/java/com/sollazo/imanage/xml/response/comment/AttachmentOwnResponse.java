/*
 * Describes one attachment owner and is bound from an "attachmentOwn" element: its name, id, owner
 * type and id, a temporary owner id, an edit flag and the attachments themselves. All elements are
 * optional and kept as strings, so any missing one stays null. CommentInfoRecord uses it as the
 * entry type of its "attachmentOwns" list.
 */
package com.sollazo.imanage.xml.response.comment;

import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "attachmentOwn")
public class AttachmentOwnResponse implements Serializable{
	@Element(name = "name", required = false)
	private String _Name;
	@Element(name = "id", required = false)
	private String _Id;
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	@Element(name = "ownerId", required = false)
	private String _ownerId;
	/**
	 * tempOwnerId is bound as its own optional element; nothing in this class derives it from
	 * ownerId or the other way round.
	 */
	@Element(name = "tempOwnerId", required = false)
	private String _tempOwnerId;
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	/**
	 * The owner's attachments are returned by reference; the list is null when the "attachments"
	 * wrapper is absent.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	public String getId() {
		return _Id;
	}
	public void setId(String _Id) {
		this._Id = _Id;
	}
	public String getName() {
		return _Name;
	}
	public void setName(String _Name) {
		this._Name = _Name;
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
	public String getTempOwnerId() {
		return _tempOwnerId;
	}
	public void setTempOwnerId(String _tempOwnerId) {
		this._tempOwnerId = _tempOwnerId;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}
	public List<Attachment> getAttachments() {
		return _attachments;
	}
	public void setAttachments(List<Attachment> _attachments) {
		this._attachments = _attachments;
	}
	
	
}
