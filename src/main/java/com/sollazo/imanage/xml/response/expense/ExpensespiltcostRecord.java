/*
 * Maps a record element describing the payment side of one expense. It holds bursary and requestor
 * statuses, remarks, times and button keys, the payment method and pay type, the people involved,
 * a list of ExpensePayItem entries and approval details. Every element is optional and bound by
 * the Simple XML framework straight into the private fields. Apart from the list and the approval
 * object, all values are nullable strings.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Same root name as ExpenseitemsRecord. The type of the referring field decides which of the two
 * gets built.
 */
@Root(name = "record")

public class ExpensespiltcostRecord extends BusinessBaseModel {
	@Element(name = "expenseId", required = false)
	private String _expenseId;

	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	@Element(name = "bursaryStatus", required = false)
	private String _bursaryStatus;

	@Element(name = "payStatus", required = false)
	private String _payStatus;

	@Element(name = "requestorRemark", required = false)
	private String _requestorRemark;

	@Element(name = "bursaryRemark", required = false)
	private String _bursaryRemark;

	/**
	 * Times are kept as received strings, so no format or time zone is applied. Nothing checks the
	 * order of requestorTime and bursaryTime.
	 */
	@Element(name = "requestorTime", required = false)
	private String _requestorTime;

	@Element(name = "bursaryTime", required = false)
	private String _bursaryTime;

	/**
	 * Bound to the bursaryName tag, while the field and its accessors are named bursarName.
	 * Renaming the Java members is harmless, but the tag string must stay bursaryName to keep
	 * matching.
	 */
	@Element(name = "bursaryName", required = false)
	private String _bursarName;

	/**
	 * Button keys are stored and handed on as received; this class never reads their contents.
	 */
	@Element(name = "requestorButtonKey", required = false)
	private String _requestorButtonKey;

	@Element(name = "bursaryButtonKey", required = false)
	private String _bursaryButtonKey;

	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;

	@Element(name = "itemMethodName", required = false)
	private String _itemMethodName;

	@Element(name = "itemMethodId", required = false)
	private String _itemMethodId;

	/**
	 * A payItems wrapper element holds the entries, each bound through ExpensePayItem's own
	 * annotations. A missing wrapper leaves the field null, and getPayItems returns this same
	 * list, not a copy.
	 */
	@ElementList(name = "payItems", required = false)
	private List<ExpensePayItem> _payItems;

	@Element(name = "bursaryStaff", required = false)
	private String _bursaryStaff;

	@Element(name = "requestor", required = false)
	private String _requestor;

	@Element(name = "payType", required = false)
	private String _payType;

	@Element(name = "purpose", required = false)
	private String _purpose;

	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * Flag held as text. Callers compare its string content, and null only means the element was
	 * absent.
	 */
	@Element(name = "isShowPaymentDeliver", required = false)
	private String _isShowPaymentDeliver;

	public String getBursaryStatus() {
		return _bursaryStatus;
	}

	public void setBursaryStatus(String bursaryStatus) {
		this._bursaryStatus = bursaryStatus;
	}

	public String getPayStatus() {
		return _payStatus;
	}

	public void setPayStatus(String payStatus) {
		this._payStatus = payStatus;
	}

	public String getRequestorRemark() {
		return _requestorRemark;
	}

	public void setRequestorRemark(String requestorRemark) {
		this._requestorRemark = requestorRemark;
	}

	public String getBursaryRemark() {
		return _bursaryRemark;
	}

	public void setBursaryRemark(String bursaryRemark) {
		this._bursaryRemark = bursaryRemark;
	}

	public String getRequestorTime() {
		return _requestorTime;
	}

	public void setRequestorTime(String requestorTime) {
		this._requestorTime = requestorTime;
	}

	public String getBursaryTime() {
		return _bursaryTime;
	}

	public void setBursaryTime(String bursaryTime) {
		this._bursaryTime = bursaryTime;
	}

	public String getRequestorButtonKey() {
		return _requestorButtonKey;
	}

	public void setRequestorButtonKey(String requestorButtonKey) {
		this._requestorButtonKey = requestorButtonKey;
	}

	public String getBursaryButtonKey() {
		return _bursaryButtonKey;
	}

	public void setBursaryButtonKey(String bursaryButtonKey) {
		this._bursaryButtonKey = bursaryButtonKey;
	}

	public String getCanModifyBursar() {
		return _canModifyBursar;
	}

	public void setCanModifyBursar(String canModifyBursar) {
		this._canModifyBursar = canModifyBursar;
	}

	public String getItemMethodName() {
		return _itemMethodName;
	}

	public void setItemMethodName(String itemMethodName) {
		this._itemMethodName = itemMethodName;
	}

	public String getItemMethodId() {
		return _itemMethodId;
	}

	public void setItemMethodId(String itemMethodId) {
		this._itemMethodId = itemMethodId;
	}

	public List<ExpensePayItem> getPayItems() {
		return _payItems;
	}

	public void setPayItems(List<ExpensePayItem> payItems) {
		this._payItems = payItems;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public String getBursarName() {
		return _bursarName;
	}

	public void setBursarName(String bursarName) {
		this._bursarName = bursarName;
	}

	public String getBursaryStaff() {
		return _bursaryStaff;
	}

	public void setBursaryStaff(String bursaryStaff) {
		this._bursaryStaff = bursaryStaff;
	}

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String requestor) {
		this._requestor = requestor;
	}

	public String getPayType() {
		return _payType;
	}

	public void setPayType(String payType) {
		this._payType = payType;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}

	public String getIsShowPaymentDeliver() {
		return _isShowPaymentDeliver;
	}

	public void setIsShowPaymentDeliver(String isShowPaymentDeliver) {
		this._isShowPaymentDeliver = isShowPaymentDeliver;
	}

	/**
	 * Always returns null; no name is derived from the record's fields.
	 */
	@Override
	public String getName() {
		return null;
	}

}
