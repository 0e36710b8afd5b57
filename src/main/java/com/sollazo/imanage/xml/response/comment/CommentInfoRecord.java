/*
 * Binds one comment "record" element: sender, To and CC recipients with their ids, subject,
 * comment text, an email flag, owner identifiers and a list of attachment owners. It extends
 * BusinessBaseModel and overrides getName to return null. Simple XML matches fields by exact
 * element name. Every element is optional, so absent tags leave fields null.
 */
package com.sollazo.imanage.xml.response.comment;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CommentInfoRecord extends BusinessBaseModel{
	@Element(name = "editAllowed",required = false)
	private String _editAllowed;
	@Element(name = "commentId",required = false)
	private String _commentId;
	@Element(name = "sender",required = false)
	private String _sender;
	/**
	 * "ToUser", "ToUserId", "CC" and "CCId" start with capitals, unlike the other names; XML names
	 * are case-sensitive, so these must match the reply exactly or the fields stay null.
	 */
	@Element(name = "ToUser",required = false)
	private String _ToUser;
	@Element(name = "ToUserId",required = false)
	private String _ToUserId;
	@Element(name = "subject",required = false)
	private String _subject;
	@Element(name = "CC",required = false)
	private String _CC;
	@Element(name="CCId",required=false)
	private String _CCId;
	/**
	 * getIsSendEmail returns this flag as unparsed text.
	 */
	@Element(name="isSendEmail",required=false)
	private String _isSendEmail;
	@Element(name = "userComment", required = false)
	private String _userComment;
	/**
	 * Each entry is an AttachmentOwnResponse that holds its own attachments list, which gives two
	 * levels of nested lists; this list is null when the wrapper is absent.
	 */
	@ElementList(name = "attachmentOwns", required = false)
	private List<AttachmentOwnResponse> _attachmentOwns;
	@Element(name="ownerType",required=false)
	private String _ownerType;
	@Element(name="ownerId",required=false)
	private String _ownerId;
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}
	public String getCommentId() {
		return _commentId;
	}
	public void setCommentId(String _commentId) {
		this._commentId = _commentId;
	}
	public String getSender() {
		return _sender;
	}
	public void setSender(String _sender) {
		this._sender = _sender;
	}
	public String getIsSendEmail() {
		return _isSendEmail;
	}

	public void setIsSendEmail(String _isSendEmail) {
		this._isSendEmail = _isSendEmail;
	}

	public String getToUser() {
		return _ToUser;
	}
	public void setToUser(String _ToUser) {
		this._ToUser = _ToUser;
	}
	public String getToUserId() {
		return _ToUserId;
	}
	public void setToUserId(String _ToUserId) {
		this._ToUserId = _ToUserId;
	}
	public String getSubject() {
		return _subject;
	}
	public void setSubject(String _subject) {
		this._subject = _subject;
	}
	public String getCC() {
		return _CC;
	}
	public void setCC(String _CC) {
		this._CC = _CC;
	}
	public String getCCId() {
		return _CCId;
	}
	public void setCCId(String _CCId) {
		this._CCId = _CCId;
	}
	public String getUserComment() {
		return _userComment;
	}
	public void setUserComment(String _userComment) {
		this._userComment = _userComment;
	}
	public List<AttachmentOwnResponse> getAttachmentOwns() {
		return _attachmentOwns;
	}
	public void setAttachmentOwns(List<AttachmentOwnResponse> _attachmentOwns) {
		this._attachmentOwns = _attachmentOwns;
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
	 * Always returns null, because no name element is bound for a comment record.
	 */
	@Override
	public  String getName() {
		return null;
	}
}
