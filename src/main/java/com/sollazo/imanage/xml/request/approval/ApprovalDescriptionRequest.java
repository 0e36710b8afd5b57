/*
 * Names one point in an approval flow (approval, stage, step, party and user) together with an
 * operation, a forwarded comment id and the approved object's id and type. Simple XML writes each
 * of these as an optional child of a reqValue root. Every field is an independent nullable string
 * with a plain getter and setter. Nothing checks that the ids agree with each other, so the caller
 * must fill a consistent set before serializing.
 */
package com.sollazo.imanage.xml.request.approval;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root element name reqValue is the same across these request classes, so only the set of
 * child elements tells them apart.
 */
@Root(name = "reqValue")
public class ApprovalDescriptionRequest extends XmlRequest {
	@Element(name = "approvalId", required = false)
	private String _approvalId;

	@Element(name = "stageId", required = false)
	private String _stageId;

	@Element(name = "stepId", required = false)
	private String _stepId;

	@Element(name = "partyId", required = false)
	private String _partyId;

	@Element(name = "userId", required = false)
	private String _userId;

	/**
	 * The operation is a free-form string; no allowed values are enforced here.
	 */
	@Element(name = "operation", required = false)
	private String _operation;

	@Element(name = "forwardCommentId", required = false)
	private String _forwardCommentId;

	@Element(name = "approveObjId", required = false)
	private String _approveObjId;

	@Element(name = "approveObjType", required = false)
	private String _approveObjType;

	public String getApprovalId() {
		return _approvalId;
	}

	public void setApprovalId(String _approvalId) {
		this._approvalId = _approvalId;
	}

	public String getStageId() {
		return _stageId;
	}

	public void setStageId(String _stageId) {
		this._stageId = _stageId;
	}

	public String getStepId() {
		return _stepId;
	}

	public void setStepId(String _stepId) {
		this._stepId = _stepId;
	}

	public String getPartyId() {
		return _partyId;
	}

	public void setPartyId(String _partyId) {
		this._partyId = _partyId;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String _userId) {
		this._userId = _userId;
	}

	public String getOperation() {
		return _operation;
	}

	public void setOperation(String _operation) {
		this._operation = _operation;
	}

	public String getForwardCommentId() {
		return _forwardCommentId;
	}

	public void setForwardCommentId(String forwardCommentId) {
		this._forwardCommentId = forwardCommentId;
	}

	public String getApproveObjId() {
		return _approveObjId;
	}

	public void setApproveObjId(String approveObjId) {
		this._approveObjId = approveObjId;
	}

	public String getApproveObjType() {
		return _approveObjType;
	}

	public void setApproveObjType(String approveObjType) {
		this._approveObjType = approveObjType;
	}
}
