/*
 * Holds the record that describes how an advance is paid out: requestor and bursary details, the
 * chosen payment method and a list of AdvancePayItem entries. Simple XML fills each optional
 * element into its private field, and AdvancespiltcostResponse hands the object out through
 * getRecord. The requestor and bursary sides each have their own time, button key and remark. Code
 * reading one side should use that side's getters rather than assume a single shared set. All
 * values, including times and statuses, stay raw strings or null.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AdvancespiltcostRecord extends BusinessBaseModel {

	@Override
	public String getName() {
		return null;
	}
	

	@Element(name = "requestorTime", required = false)
	private String _requestorTime;

	public String getRequestorTime() {
		return _requestorTime;
	}

	public void setRequestorTime(String requestorTime) {
		_requestorTime = requestorTime;
	}

	/**
	 * bursarName and bursaryStaff map different elements with different spellings. Each reads only
	 * its own element, so a reply may fill one and leave the other null.
	 */
	@Element(name = "bursarName", required = false)
	private String _bursarName;

	public String getBursarName() {
		return _bursarName;
	}

	public void setBursarName(String bursarName) {
		_bursarName = bursarName;
	}
	@Element(name = "bursaryStaff", required = false)
	private String _bursaryStaff;

	public String getBursaryStaff() {
		return _bursaryStaff;
	}

	public void setBursaryStaff(String bursaryStaff) {
		_bursaryStaff = bursaryStaff;
	}
	
	
	@Element(name = "requestor", required = false)
	private String _requestor;

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String requestor) {
		_requestor = requestor;
	}
	
	@Element(name = "bursaryTime", required = false)
	private String _bursaryTime;

	public String getBursaryTime() {
		return _bursaryTime;
	}

	public void setBursaryTime(String bursaryTime) {
		_bursaryTime = bursaryTime;
	}
	
	/**
	 * Button keys for each side are opaque strings passed through unchanged. This class gives them
	 * no meaning.
	 */
	@Element(name = "requestorButtonKey", required = false)
	private String _requestorButtonKey;

	public String getRequestorButtonKey() {
		return _requestorButtonKey;
	}

	public void setRequestorButtonKey(String requestorButtonKey) {
		_requestorButtonKey = requestorButtonKey;
	}
	
	@Element(name = "bursaryButtonKey", required = false)
	private String _bursaryButtonKey;

	public String getBursaryButtonKey() {
		return _bursaryButtonKey;
	}

	public void setBursaryButtonKey(String bursaryButtonKey) {
		_bursaryButtonKey = bursaryButtonKey;
	}

	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;

	public String getCanModifyBursar() {
		return _canModifyBursar;
	}

	public void setCanModifyBursar(String canModifyBursar) {
		_canModifyBursar = canModifyBursar;
	}
	/**
	 * Method name and id for the whole payment. Each AdvancePayItem also carries its own
	 * itemMethodName and itemMethodId, and nothing here keeps the two levels in step.
	 */
	@Element(name = "itemMethodName", required = false)
	private String _itemMethodName;

	public String getItemMethodName() {
		return _itemMethodName;
	}

	public void setItemMethodName(String itemMethodName) {
		_itemMethodName = itemMethodName;
	}
	@Element(name = "itemMethodId", required = false)
	private String _itemMethodId;

	public String getItemMethodId() {
		return _itemMethodId;
	}

	public void setItemMethodId(String itemMethodId) {
		_itemMethodId = itemMethodId;
	}
	
	/**
	 * Wrapper element whose children are read as AdvancePayItem objects, and null when absent.
	 * Callers summing payItemAmount or payItemPercent must check for null first and parse each
	 * string themselves.
	 */
	@ElementList(name = "payItems", required = false)
	private List<AdvancePayItem> _payItems;

	public List<AdvancePayItem> getPayItems() {
		return _payItems;
	}

	public void setPayItems(List<AdvancePayItem> payItems) {
		_payItems = payItems;
	}

	@Element(name = "expenseId", required = false)
	private String _expenseId;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		_expenseId = expenseId;
	}
	
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	@Element(name = "payType", required = false)
	private String _payType;

	public String getPayType() {
		return _payType;
	}

	public void setPayType(String payType) {
		_payType = payType;
	}
	
	@Element(name = "purpose", required = false)
	private String _purpose;

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		_purpose = purpose;
	}
	
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * Display flag kept as text. Nothing in this class reads it, so its effect depends on the
	 * caller.
	 */
	@Element(name = "isShowPaymentDeliver", required = false)
	private String _isShowPaymentDeliver;

	public String getIsShowPaymentDeliver() {
		return _isShowPaymentDeliver;
	}

	public void setIsShowPaymentDeliver(String isShowPaymentDeliver) {
		_isShowPaymentDeliver = isShowPaymentDeliver;
	}

	@Element(name = "requestorRemark", required = false)
	private String _requestorRemark;

	public String getRequestorRemark() {
		return _requestorRemark;
	}

	public void setRequestorRemark(String requestorRemark) {
		_requestorRemark = requestorRemark;
	}
	
	@Element(name = "bursaryRemark", required = false)
	private String _bursaryRemark;

	public String getBursaryRemark() {
		return _bursaryRemark;
	}

	public void setBursaryRemark(String bursaryRemark) {
		_bursaryRemark = bursaryRemark;
	}
	
	/**
	 * bursaryStatus and payStatus below are separate strings, and each pay item also has its own
	 * itemPayStatus. None of them is derived from another here.
	 */
	@Element(name = "bursaryStatus", required = false)
	private String _bursaryStatus;

	public String getBursaryStatus() {
		return _bursaryStatus;
	}

	public void setBursaryStatus(String bursaryStatus) {
		_bursaryStatus = bursaryStatus;
	}
	@Element(name = "payStatus", required = false)
	private String _payStatus;

	public String getPayStatus() {
		return _payStatus;
	}

	public void setPayStatus(String payStatus) {
		_payStatus = payStatus;
	}

}
