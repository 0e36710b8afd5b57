/*
 * Models the header of a stock check as one <record> element bound by Simple XML. It covers the
 * code and name, status text, company and warehouse, the people involved, approval settings,
 * submission details and scan options. Most values are optional Strings. Approval details are
 * nested ApprovalAboutInformation and ApprovalInformation objects, and the phases are an
 * ApprovalPhase list inside a <phaseList> wrapper. Any absent element leaves its field null,
 * including the nested objects and the list, so callers must null-check before reading approval
 * data.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StockCheckInfo extends BusinessBaseModel {
	@Element(name="stockCheckId", required = false)
	private String _stockCheckId;
	@Element(name="stockCheckName", required = false)
	private String _stockCheckName;
	@Element(name="statusDisplay", required = false)
	private String _statusDisplay;
	@Element(name="stockCheckCode", required = false)
	private String _stockCheckCode;
	@Element(name="isStockCheckCodeMandatory", required = false)
	private String _isStockCheckCodeMandatory;
	@Element(name="isStockCheckCodeAutoGen", required = false)
	private String _isStockCheckCodeAutoGen;
	@Element(name="companyName", required = false)
	private String _companyName;
	@Element(name="companyId", required = false)
	private String _companyId;
	@Element(name="stockCheckDate", required = false)
	private String _stockCheckDate;
	@Element(name="warehouseLoc", required = false)
	private String _warehouseLoc;
	@Element(name="warehouseLocId", required = false)
	private String _warehouseLocId;
	/**
	 * checkers, supervisors, stakeholders and approvers are each a single string, not a list. If
	 * one holds several people, splitting them is the caller's job.
	 */
	@Element(name="checkers", required = false)
	private String _checkers;
	@Element(name="supervisors", required = false)
	private String _supervisors;
	@Element(name="stakeholders", required = false)
	private String _stakeholders;
	/**
	 * The default approver group is bound as a name and an id from two elements that are not
	 * cross-checked.
	 */
	@Element(name="defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	@Element(name="defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	@Element(name="approvers", required = false)
	private String _approvers;
	@Element(name="editAllowed", required = false)
	private String _editAllowed;
	/**
	 * Each nested approval object is read with its own mapping. When the element is missing, the
	 * field is null rather than an empty object.
	 */
	@Element(name="approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	@Element(name="approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	/**
	 * submitTime and submitUser lack the underscore prefix used elsewhere. The XML names come from
	 * the annotations, so this naming does not affect binding, but their accessors refer to these
	 * field names directly.
	 */
	@Element(name="submitTime", required = false)
	private String submitTime;
	@Element(name="submitUser", required = false)
	private String submitUser;
	@Element(name="submitComment", required = false)
	private String _submitComment;
	
	/**
	 * Phases arrive as entries inside a <phaseList> wrapper. If the wrapper is absent,
	 * getPhaseList returns null, and iterating without a check would throw a NullPointerException.
	 */
	@ElementList(name="phaseList", required = false)
	private List<ApprovalPhase> _phaseList;
	/**
	 * serialNoEnable and scanAllowed are text flags, and which values mean enabled is decided by
	 * callers.
	 */
	@Element(name="serialNoEnable", required = false)
	private String _serialNoEnable;
	@Element(name="scanAllowed", required = false)
	private String _scanAllowed;
	
	public String getStockCheckId() {
		return _stockCheckId;
	}
	public void setStockCheckId(String _stockCheckId) {
		this._stockCheckId = _stockCheckId;
	}
	public String getStockCheckName() {
		return _stockCheckName;
	}
	public void setStockCheckName(String _stockCheckName) {
		this._stockCheckName = _stockCheckName;
	}
	public String getStatusDisplay() {
		return _statusDisplay;
	}
	public void setStatusDisplay(String _statusDisplay) {
		this._statusDisplay = _statusDisplay;
	}
	public String getStockCheckCode() {
		return _stockCheckCode;
	}
	public void setStockCheckCode(String _stockCheckCode) {
		this._stockCheckCode = _stockCheckCode;
	}
	public String getIsStockCheckCodeMandatory() {
		return _isStockCheckCodeMandatory;
	}
	public void setIsStockCheckCodeMandatory(String _isStockCheckCodeMandatory) {
		this._isStockCheckCodeMandatory = _isStockCheckCodeMandatory;
	}
	public String getIsStockCheckCodeAutoGen() {
		return _isStockCheckCodeAutoGen;
	}
	public void setIsStockCheckCodeAutoGen(String _isStockCheckCodeAutoGen) {
		this._isStockCheckCodeAutoGen = _isStockCheckCodeAutoGen;
	}
	public String getCompanyName() {
		return _companyName;
	}
	public void setCompanyName(String _companyName) {
		this._companyName = _companyName;
	}
	public String getCompanyId() {
		return _companyId;
	}
	public void setCompanyId(String _companyId) {
		this._companyId = _companyId;
	}
	public String getStockCheckDate() {
		return _stockCheckDate;
	}
	public void setStockCheckDate(String _stockCheckDate) {
		this._stockCheckDate = _stockCheckDate;
	}
	public String getWarehouseLoc() {
		return _warehouseLoc;
	}
	public void setWarehouseLoc(String _warehouseLoc) {
		this._warehouseLoc = _warehouseLoc;
	}
	public String getWarehouseLocId() {
		return _warehouseLocId;
	}
	public void setWarehouseLocId(String _warehouseLocId) {
		this._warehouseLocId = _warehouseLocId;
	}
	public String getCheckers() {
		return _checkers;
	}
	public void setCheckers(String _checkers) {
		this._checkers = _checkers;
	}
	public String getSupervisors() {
		return _supervisors;
	}
	public void setSupervisors(String _supervisors) {
		this._supervisors = _supervisors;
	}
	public String getStakeholders() {
		return _stakeholders;
	}
	public void setStakeholders(String _stakeholders) {
		this._stakeholders = _stakeholders;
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
	public String getApprovers() {
		return _approvers;
	}
	public void setApprovers(String _approvers) {
		this._approvers = _approvers;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}
	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}
	public void setApprovalAboutInformation(
			ApprovalAboutInformation _approvalAboutInformation) {
		this._approvalAboutInformation = _approvalAboutInformation;
	}
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}
	public void setApprovalInformation(ApprovalInformation _approvalInformation) {
		this._approvalInformation = _approvalInformation;
	}
	
	/**
	 * The submit user's accessors come before the submit time's even though the fields are
	 * declared in the opposite order. That order has no effect on XML binding, which goes by
	 * element name.
	 */
	public String getSubmitUser() {
		return submitUser;
	}
	public void setSubmitUser(String submitUser) {
		this.submitUser = submitUser;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public String getSubmitComment() {
		return _submitComment;
	}
	public void setSubmitComment(String _submitComment) {
		this._submitComment = _submitComment;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes phases also changes this
	 * object's list.
	 */
	public List<ApprovalPhase> getPhaseList() {
		return _phaseList;
	}
	public void setPhaseList(List<ApprovalPhase> _phaseList) {
		this._phaseList = _phaseList;
	}
	public String getSerialNoEnable() {
		return _serialNoEnable;
	}
	public void setSerialNoEnable(String _serialNoEnable) {
		this._serialNoEnable = _serialNoEnable;
	}
	public String getScanAllowed() {
		return _scanAllowed;
	}
	public void setScanAllowed(String _scanAllowed) {
		this._scanAllowed = _scanAllowed;
	}
	/**
	 * Always returns null, whatever stockCheckName holds.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
