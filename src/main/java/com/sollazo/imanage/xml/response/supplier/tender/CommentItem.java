/*
 * Holds one comment entry: its text, type label, type id, author, creation time and record id, all
 * as optional strings. Without a @Root, the element it binds to is set by the list that holds it,
 * here the "records" list in CommentListData. getName always returns null.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

/**
 * Item of comment list
 *
 */
public class CommentItem extends BusinessBaseModel {

	@Element(name = "comment", required = false)
	private String _comment;
	/**
	 * commentType and commentTypeId are separate elements, so a response can supply a label
	 * without its id, or the reverse.
	 */
	@Element(name = "commentType", required = false)
	private String _commentType;
	@Element(name = "commentTypeId", required = false)
	private String _commentTypeId;
	@Element(name = "createBy", required = false)
	private String _createBy;
	/**
	 * createTime stays as the raw response text, so ordering comments by time means parsing it in
	 * the caller.
	 */
	@Element(name = "createTime", required = false)
	private String _createTime;
	@Element(name = "recordId", required = false)
	private String _recordId;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		_recordId = recordId;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public String getCommentType() {
		return _commentType;
	}

	public void setCommentType(String commentType) {
		_commentType = commentType;
	}

	public String getCreateBy() {
		return _createBy;
	}

	public void setCreateBy(String createBy) {
		_createBy = createBy;
	}

	public String getCreateTime() {
		return _createTime;
	}

	public void setCreateTime(String createTime) {
		_createTime = createTime;
	}

	public String getCommentTypeId() {
		return _commentTypeId;
	}

	public void setCommentTypeId(String commentTypeId) {
		_commentTypeId = commentTypeId;
	}

	@Override
	public String getName() {
		return null;
	}
}
