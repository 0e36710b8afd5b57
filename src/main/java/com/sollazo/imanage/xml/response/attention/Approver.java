/*
 * Represents one approver entry parsed from an "approver" XML element: who approves, which step
 * and stage, the current status, comment, timing, the allowed action key and a list of forwarded
 * comments. All mapped elements are optional, so any of them may be null after parsing. Some
 * fields (object id, object type, batch flag) have no XML mapping and are filled only by caller
 * code, so the object can also hold values the response does not send.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "approver")
public class Approver extends BusinessBaseModel {

	@Element(name = "approvalId", required = false)
	@ImanageAPIDescription(des = "审批Id")
	private String _approvalId;
	/**
	 * Not mapped to XML; it is set and read only through its accessors, so it stays null until
	 * caller code assigns it.
	 */
	private String approveObjType;
	/**
	 * Read from the stepId element but exposed as getStep and setStep; the stage field below
	 * follows the same pattern with stageId.
	 */
	@Element(name = "stepId", required = false)
	@ImanageAPIDescription(des = "回传到后台")
	private String _step;
	@Element(name = "stageId", required = false)
	@ImanageAPIDescription(des = "回传到后台")
	private String _stage;
	@Element(name = "userId", required = false)
	@ImanageAPIDescription(des = "用户Id")
	private String _userId;
	@Element(name = "partyId", required = false)
	@ImanageAPIDescription(des = "回传到后台")
	private String _partyId;
	/**
	 * approvable and approved are strings, not booleans, so checks must compare against the exact
	 * text the server sends. A missing element gives null.
	 */
	@Element(name = "approvable", required = false)
	@ImanageAPIDescription(des = "能否审批")
	private String _approvable;
	@Element(name = "approved", required = false)
	@ImanageAPIDescription(des = "是否已批准了")
	private String _approved;
	@Element(name = "approverName", required = false)
	@ImanageAPIDescription(des = "审批人名字")
	private String _approverName;
	@Element(name = "approvalStatus", required = false)
	@ImanageAPIDescription(des = "审批状态")
	private String _approvalStatus;
	@Element(name = "comment", required = false)
	@ImanageAPIDescription(des = "审批注释")
	private String _comment;
	/**
	 * Time values here and below are raw strings; this class does no date or duration parsing.
	 */
	@Element(name = "timeConsumed", required = false)
	@ImanageAPIDescription(des = "")
	private String _timeConsumed;
	@Element(name = "approvalStartDate", required = false)
	@ImanageAPIDescription(des = "")
	private String _approvalStartDate;
	@Element(name = "approvalTime", required = false)
	@ImanageAPIDescription(des = "审批时间")
	private String _approvalTime;
	@Element(name = "buttonKey", required = false)
	@ImanageAPIDescription(des = "审批人可操作按钮标识")
	private String _buttonKey;

	/**
	 * Primitive boolean with no XML mapping, so it is false after parsing and changes only through
	 * setBatchApproveSteps.
	 */
	private boolean _batchApproveSteps;

	@Element(name = "approvalResponseType", required = false)
	@ImanageAPIDescription(des = "审批的响应类型")
	private String _approvalResponseType;

	/**
	 * The element name is spelled qualityLeveName; changing the annotation value would stop the
	 * field from being filled.
	 */
	@Element(name = "qualityLeveName", required = false)
	@ImanageAPIDescription(des = "在公用审批列表中增加可交付成果使用的质量等级名称")
	private String _qualityLeveName;
	/**
	 * Not mapped to XML; like approveObjType, it is filled only by caller code and stays null
	 * otherwise.
	 */
	private String _approveObjId;

	public String getApprovalId() {
		return _approvalId;
	}

	public void setApprovalId(String approvalId) {
		_approvalId = approvalId;
	}

	public String getStage() {
		return _stage;
	}

	public void setStage(String stage) {
		_stage = stage;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		_userId = userId;
	}

	public String getPartyId() {
		return _partyId;
	}

	public void setPartyId(String partyId) {
		_partyId = partyId;
	}

	public String getApprovable() {
		return _approvable;
	}

	public void setApprovable(String approvable) {
		_approvable = approvable;
	}

	public String getApproved() {
		return _approved;
	}

	public void setApproved(String approved) {
		_approved = approved;
	}

	public String getStep() {
		return _step;
	}

	public void setStep(String step) {
		_step = step;
	}

	public String getApproverName() {
		return _approverName;
	}

	public void setApproverName(String approverName) {
		_approverName = approverName;
	}

	public String getApprovalStatus() {
		return _approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		_approvalStatus = approvalStatus;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public String getTimeConsumed() {
		return _timeConsumed;
	}

	public void setTimeConsumed(String timeConsumed) {
		_timeConsumed = timeConsumed;
	}

	public String getApprovalStartDate() {
		return _approvalStartDate;
	}

	public void setApprovalStartDate(String approvalStartDate) {
		_approvalStartDate = approvalStartDate;
	}

	public String getApprovalTime() {
		return _approvalTime;
	}

	public void setApprovalTime(String approvalTime) {
		_approvalTime = approvalTime;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public boolean isBatchApproveSteps() {
		return _batchApproveSteps;
	}

	public void setBatchApproveSteps(boolean batchApproveSteps) {
		_batchApproveSteps = batchApproveSteps;
	}

	public String getApprovalResponseType() {
		return _approvalResponseType;
	}

	public String getQualityLeveName() {
		return _qualityLeveName;
	}

	public void setQualityLeveName(String qualityLeveName) {
		_qualityLeveName = qualityLeveName;
	}

	public List<ForwardListItem> getForwardComments() {
		return _forwardComments;
	}

	public void setForwardComments(List<ForwardListItem> _forwardComments) {
		this._forwardComments = _forwardComments;
	}

	/**
	 * Declared after the accessors but mapped like any other field: a "forwardComments" wrapper
	 * holding ForwardListItem entries. It is null when the wrapper is absent.
	 */
	@ElementList(name = "forwardComments", required = false)
	@ImanageAPIDescription(des = "转发列表")
	private List<ForwardListItem> _forwardComments;

	public String getApproveObjId() {
		return _approveObjId;
	}

	public void setApproveObjId(String approveObjId) {
		this._approveObjId = approveObjId;
	}

	public String getApproveObjType() {
		return approveObjType;
	}

	public void setApproveObjType(String approveObjType) {
		this.approveObjType = approveObjType;
	}

	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

	public void setApprovalResponseType(String approvalResponseType) {
		_approvalResponseType = approvalResponseType;
	}

	/**
	 * Always returns null, so callers expecting a name from this method get nothing; the
	 * approver's name is available from getApproverName.
	 */
	@Override
	public String getName() {
		return null;
	}
}
