/*
 * Maps a forwarding record of a deliverable approval to the cache_deliverable_forward table via
 * ORMLite, holding who forwarded, to whom and with what comment. All fields are text except the
 * caller-set integer key. ORMLite fills the fields by reflection through the implicit no-argument
 * constructor.
 */
package com.sollazo.imanage.deliverables.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cache_deliverable_forward")
public class DeForwardCommentsTable implements Serializable {

	/**
	 * Primary key given by the caller, since id=true without generatedId means the database does
	 * not assign it.
	 */
	@DatabaseField(columnName = "Id", id=true)
	private Integer _id;
	
	@DatabaseField(columnName = "DeliverableId")
	private String _deliverableId;
	
	/**
	 * ApprovalId and UserId are string references, so matching them in queries depends on their
	 * exact text.
	 */
	@DatabaseField(columnName = "ApprovalId")
	private String _approvalId;
	
	@DatabaseField(columnName = "UserId")
	private String _userId;
	
	@DatabaseField(columnName = "ForwardCommentId")
	private String _forwardCommentId;
	
	/**
	 * ForwardUserNames is a single text column, so several recipients must be packed into one
	 * string by whoever sets it; this class neither splits nor joins them.
	 */
	@DatabaseField(columnName = "ForwardUserNames")
	private String _forwardUserNames;
	
	@DatabaseField(columnName = "Comment")
	private String _comment;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return _id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this._id = id;
	}

	/**
	 * @return the deliverableId
	 */
	public String getDeliverableId() {
		return _deliverableId;
	}

	/**
	 * @param deliverableId the deliverableId to set
	 */
	public void setDeliverableId(String deliverableId) {
		this._deliverableId = deliverableId;
	}

	/**
	 * @return the approvalId
	 */
	public String getApprovalId() {
		return _approvalId;
	}

	/**
	 * @param approvalId the approvalId to set
	 */
	public void setApprovalId(String approvalId) {
		this._approvalId = approvalId;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return _userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this._userId = userId;
	}

	/**
	 * @return the forwardCommentId
	 */
	public String getForwardCommentId() {
		return _forwardCommentId;
	}

	/**
	 * @param forwardCommentId the forwardCommentId to set
	 */
	public void setForwardCommentId(String forwardCommentId) {
		this._forwardCommentId = forwardCommentId;
	}

	/**
	 * @return the forwardUserNames
	 */
	public String getForwardUserNames() {
		return _forwardUserNames;
	}

	/**
	 * @param forwardUserNames the forwardUserNames to set
	 */
	public void setForwardUserNames(String forwardUserNames) {
		this._forwardUserNames = forwardUserNames;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return _comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}
	
	
}
