/*
 * Request body, root reqValue, for posting a comment on a tender or tender item, with optional
 * e-mail notification fields and a list of Attachment entries. Simple XML maps each private field
 * directly through its annotation, so the getters and setters serve only Java callers. Every
 * element is optional, so unset fields are omitted from the output and missing ones read back as
 * null.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CommentRequest extends XmlRequest {
	
	/**
	 * Kept as a string, not a boolean, so the exact text sent is up to the caller; nothing here
	 * checks it.
	 */
	@Element(required=false,name="sendEmailNotification")
	private String _sendEmailNotification;
	
	@Element(required=false,name="from")
	private String _from;
	
	@Element(required=false,name="to")
	private String _to;
	
	/**
	 * The field and accessors use CC in capitals, but the XML element name is lowercase cc.
	 */
	@Element(required=false,name="cc")
	private String _CC;
	
	@Element(required=false,name="subject")
	private String _subject;
	
	
	@Element(required=false,name="tenderId")
	private String _tenderId;
	
	@Element(required=false,name="itemId")
	private String _itemId;
	
	/**
	 * commentTypeId and commentType are written independently; nothing here keeps the two
	 * consistent.
	 */
	@Element(required=false,name="commentTypeId")
	private String _commentTypeId;
	
	@Element(required=false,name="commentType")
	private String _commentType;
	
	@Element(required=false,name="comment")
	private String _comment;

	/**
	 * Written as an attachments wrapper element holding one child per Attachment; a null list
	 * leaves the wrapper out entirely.
	 */
	@ElementList(required=false,name="attachments")
	private List<Attachment> _attachments;
	
	
	
	public String getSendEmailNotification() {
		return _sendEmailNotification;
	}

	public void setSendEmailNotification(String sendEmailNotification) {
		this._sendEmailNotification = sendEmailNotification;
	}

	public String getFrom() {
		return _from;
	}

	public void setFrom(String from) {
		this._from = from;
	}

	public String getTo() {
		return _to;
	}

	public void setTo(String to) {
		this._to = to;
	}

	public String getCC() {
		return _CC;
	}

	public void setCC(String cC) {
		this._CC = cC;
	}

	public String getSubject() {
		return _subject;
	}

	public void setSubject(String subject) {
		this._subject = subject;
	}

	public String getTenderId() {
		return _tenderId;
	}

	public void setTenderId(String tenderId) {
		this._tenderId = tenderId;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	public String getCommentTypeId() {
		return _commentTypeId;
	}

	public void setCommentTypeId(String commentTypeId) {
		this._commentTypeId = commentTypeId;
	}

	public String getCommentType() {
		return _commentType;
	}

	public void setCommentType(String commentType) {
		this._commentType = commentType;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		this._comment = comment;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up when the request is
	 * serialized.
	 */
	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

	

}
