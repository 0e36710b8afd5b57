/*
 * Request body, root reqValue, that submits tender documents as a tenderId, an optional typed
 * comment and a list of Attachment entries. It has the same comment and attachment elements as
 * CommentRequest but no item or e-mail fields. Every element is optional, so null fields are
 * omitted when written.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DocumentSubmitRequest extends XmlRequest {
	
	@Element(required=false,name="tenderId")
	private String _tenderId;
	
	@Element(required=false,name="commentType")
	private String _commentType;
	
	@Element(required=false,name="commentTypeId")
	private String _commentTypeId;
	
	@Element(required=false,name="comment")
	private String _comment;

	/**
	 * Serialized as an attachments wrapper with one child per Attachment; leaving it null drops
	 * the whole element.
	 */
	@ElementList(required=false,name="attachments")
	private List<Attachment> _attachments;

	public String getTenderId() {
		return _tenderId;
	}

	public void setTenderId(String tenderId) {
		this._tenderId = tenderId;
	}

	public String getCommentType() {
		return _commentType;
	}

	public void setCommentType(String commentType) {
		this._commentType = commentType;
	}

	public String getCommentTypeId() {
		return _commentTypeId;
	}

	public void setCommentTypeId(String commentTypeId) {
		this._commentTypeId = commentTypeId;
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

	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

}
