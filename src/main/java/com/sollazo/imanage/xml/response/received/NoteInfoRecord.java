/*
 * Maps one record element of a note-detail reply onto a bean through the Simple XML framework:
 * each annotated field takes the text of the child element named in its annotation, and the
 * attachments wrapper becomes a list of Attachment objects. NoteInfoResponse holds one of these as
 * its record. Scalar values stay raw strings, and any element left out of the XML leaves its field
 * null.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class NoteInfoRecord extends BusinessBaseModel {
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "noteId", required = false)
	private String _noteId;
	@Element(name = "noteValue", required = false)
	private String _noteValue;
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	@Element(name = "ownerId", required = false)
	private String _ownerId;
	/**
	 * This list is not inline, so entries must sit inside an attachments wrapper element; if the
	 * wrapper is absent the field stays null rather than becoming an empty list.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	public String getNoteId() {
		return _noteId;
	}
	public void setNoteId(String noteId) {
		_noteId = noteId;
	}
	public String getNoteValue() {
		return _noteValue;
	}
	public void setNoteValue(String noteValue) {
		_noteValue = noteValue;
	}
	public String getOwnerType() {
		return _ownerType;
	}
	public void setOwnerType(String ownerType) {
		_ownerType = ownerType;
	}
	public String getOwnerId() {
		return _ownerId;
	}
	public void setOwnerId(String ownerId) {
		_ownerId = ownerId;
	}
	
	public List<Attachment> getAttachments() {
		return _attachments;
	}
	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}
	
	/**
	 * Returns null for every instance.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
