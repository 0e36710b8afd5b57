/*
 * Binds the detail of one rcv entry from a record element. It covers identifying fields, group and
 * person fields, submission details and three nested approval structures. Simple XML fills the
 * annotated fields directly, and every element is optional, so any string or nested object may be
 * null and phaseList may be null rather than empty. Flag-like values such as editAllowed,
 * isApproved and rcvNoAutoGen stay raw text, so callers compare strings instead of reading
 * booleans. DecrementInfoResponse carries one instance, and DecrementListRecord reads a short
 * subset of the same tags for list rows.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Several record classes share the root name record. Which class a record element becomes depends
 * on the declared type of the wrapper field that receives it.
 */
@Root(name= "record")
public class DecrementInfoRecord extends BusinessBaseModel {

	/**
	 * 是否允许编辑
	 */
	@Element(name= "editAllowed", required = false)
	private String _editAllowed;
	/**
	 * 类型
	 */
	@Element(name= "rcvType", required = false)
	private String _rcvType;
	/**
	 * 是否经过审批
	 */
	@Element(name= "isApproved", required = false)
	private String _isApproved;
	/**
	 *id
	 */
	@Element(name= "rcvId", required = false)
	private String _rcvId;
	/**
	 *  name
	 */
	@Element(name= "rcvName", required = false)
	private String _rcvName;
	/**
	 * No
	 */
	@Element(name= "rcvNo", required = false)
	private String _rcvNo;
	/**
	 * 显示的状态
	 */
	@Element(name= "displayStatus", required = false)
	private String _displayStatus;
	/**
	 * 编号是否自动生成
	 */
	@Element(name= "rcvNoAutoGen", required = false)
	private String _rcvNoAutoGen;
	/**
	 * 描述
	 */
	@Element(name= "description", required = false)
	private String _description;
	/**
	 * 流动名称
	 */
	@Element(name= "productMoveName", required = false)
	private String _productMoveName;
	/**
	 * 流动id
	 */
	@Element(name= "productMoveId", required = false)
	private String _productMoveId;
	/**
	 * 请求小组id
	 */
	@Element(name= "requestingGroupId", required = false)
	private String _requestingGroupId;
	/**
	 * 请求名
	 */
	@Element(name= "reqName", required = false)
	private String _reqName;
	/**
	 * 负责人
	 */
	@Element(name= "responsibleStr", required = false)
	private String _responsibleStr;
	/**
	 * 请求团队
	 */
	@Element(name= "requestingGroupName", required = false)
	private String _requestingGroupName;
	/**
	 * 责任群体名称
	 */
	@Element(name= "respGroupName", required = false)
	private String _respGroupName;
	/**
	 * 责任群组id
	 */
	@Element(name= "respGroupId", required = false)
	private String _respGroupId;
	/**
	 * 默认ids
	 */
	@Element(name= "defaultIds", required = false)
	private String _defaultIds;
	/**
	 * 接收人
	 */
	@Element(name= "receiverStr", required = false)
	private String _receiverStr;
	/**
	 * 接受组名
	 */
	@Element(name= "receivingGroupName", required = false)
	private String _receivingGroupName;
	/**
	 * 日期
	 */
	@Element(name= "rcvDate", required = false)
	private String _rcvDate;
	/**
	 * 审批组名
	 */
	@Element(name= "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	/**
	 *  审批组ids
	 */
	@Element(name= "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	/**
	 * 审批人
	 */
	@Element(name= "approvers", required = false)
	private String _approvers;
	/**
	 * 提交用户
	 */
	@Element(name= "submitUser", required = false)
	private String _submitUser;
	/**
	 * 提交日期
	 */
	@Element(name= "submitTime", required = false)
	private String _submitTime;
	/**
	 * 提交意见
	 */
	@Element(name= "submitComment", required = false)
	private String _submitComment;
	/**
	 * 审批列表
	 */
	@ElementList(name= "phaseList", required = false)
	private List<ApprovalPhase> _phaseList;
	/**
	 * 审批信息
	 */
	@Element(name= "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	/**
	 * 审批信息详情
	 */
	@Element(name= "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * editAllowed is text, not a boolean, and callers decide by comparing its value. A missing tag
	 * yields null, and nothing here turns that into a default.
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}

	public String getRcvType() {
		return _rcvType;
	}

	public void setRcvType(String _rcvType) {
		this._rcvType = _rcvType;
	}

	/**
	 * isApproved is passed through unchanged; this class does not tie it to phaseList or
	 * approvalInformation.
	 */
	public String getIsApproved() {
		return _isApproved;
	}

	public void setIsApproved(String _isApproved) {
		this._isApproved = _isApproved;
	}

	/**
	 * rcvId reads the same tag name that DecrementListRecord carries, so a list row's id can be
	 * matched against this record's.
	 */
	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String _rcvId) {
		this._rcvId = _rcvId;
	}

	public String getRcvName() {
		return _rcvName;
	}

	public void setRcvName(String _rcvName) {
		this._rcvName = _rcvName;
	}

	public String getRcvNo() {
		return _rcvNo;
	}

	public void setRcvNo(String _rcvNo) {
		this._rcvNo = _rcvNo;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String _displayStatus) {
		this._displayStatus = _displayStatus;
	}

	/**
	 * rcvNoAutoGen and rcvNo are independent fields; nothing here clears or fills rcvNo according
	 * to the flag.
	 */
	public String getRcvNoAutoGen() {
		return _rcvNoAutoGen;
	}

	public void setRcvNoAutoGen(String _rcvNoAutoGen) {
		this._rcvNoAutoGen = _rcvNoAutoGen;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public String getProductMoveName() {
		return _productMoveName;
	}

	public void setProductMoveName(String _productMoveName) {
		this._productMoveName = _productMoveName;
	}

	/**
	 * productMoveName and productMoveId come from separate tags, and nothing keeps the name in
	 * step with the id.
	 */
	public String getProductMoveId() {
		return _productMoveId;
	}

	public void setProductMoveId(String _productMoveId) {
		this._productMoveId = _productMoveId;
	}

	public String getRequestingGroupId() {
		return _requestingGroupId;
	}

	public void setRequestingGroupId(String _requestingGroupId) {
		this._requestingGroupId = _requestingGroupId;
	}

	public String getReqName() {
		return _reqName;
	}

	public void setReqName(String _reqName) {
		this._reqName = _reqName;
	}

	public String getResponsibleStr() {
		return _responsibleStr;
	}

	public void setResponsibleStr(String _responsibleStr) {
		this._responsibleStr = _responsibleStr;
	}

	public String getRequestingGroupName() {
		return _requestingGroupName;
	}

	public void setRequestingGroupName(String _requestingGroupName) {
		this._requestingGroupName = _requestingGroupName;
	}

	public String getRespGroupName() {
		return _respGroupName;
	}

	public void setRespGroupName(String _respGroupName) {
		this._respGroupName = _respGroupName;
	}

	public String getRespGroupId() {
		return _respGroupId;
	}

	public void setRespGroupId(String _respGroupId) {
		this._respGroupId = _respGroupId;
	}

	/**
	 * defaultIds is held as one string; any splitting into several ids happens outside this class.
	 */
	public String getDefaultIds() {
		return _defaultIds;
	}

	public void setDefaultIds(String _defaultIds) {
		this._defaultIds = _defaultIds;
	}

	public String getReceiverStr() {
		return _receiverStr;
	}

	public void setReceiverStr(String _receiverStr) {
		this._receiverStr = _receiverStr;
	}

	public String getReceivingGroupName() {
		return _receivingGroupName;
	}

	public void setReceivingGroupName(String _receivingGroupName) {
		this._receivingGroupName = _receivingGroupName;
	}

	/**
	 * Dates and times such as rcvDate and submitTime arrive and stay as text; no format is parsed
	 * or checked here.
	 */
	public String getRcvDate() {
		return _rcvDate;
	}

	public void setRcvDate(String _rcvDate) {
		this._rcvDate = _rcvDate;
	}

	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}

	public void setDefaultApproverGroup(String _defaultApproverGroup) {
		this._defaultApproverGroup = _defaultApproverGroup;
	}

	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String _defaultApproverGroupId) {
		this._defaultApproverGroupId = _defaultApproverGroupId;
	}

	/**
	 * approvers is a single string, separate from the structured approval data in phaseList.
	 */
	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String _approvers) {
		this._approvers = _approvers;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String _submitUser) {
		this._submitUser = _submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String _submitTime) {
		this._submitTime = _submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String _submitComment) {
		this._submitComment = _submitComment;
	}

	/**
	 * Returns the stored list itself, so changes to it alter this record. The list is null, not
	 * empty, when the phaseList element is absent, so check for null before iterating.
	 */
	public List<ApprovalPhase> getPhaseList() {
		return _phaseList;
	}

	public void setPhaseList(List<ApprovalPhase> _phaseList) {
		this._phaseList = _phaseList;
	}

	/**
	 * approvalInformation and approvalAboutInformation are two distinct nested elements bound
	 * independently, and either can be present without the other.
	 */
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation _approvalInformation) {
		this._approvalInformation = _approvalInformation;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation _approvalAboutInformation) {
		this._approvalAboutInformation = _approvalAboutInformation;
	}

	/**
	 * Always returns null, so this detail record offers no label through the base type, while
	 * DecrementListRecord returns rcvName.
	 */
	@Override
	public String getName() {
		return null;
	}
}
