/*
 * Holds the payment-to detail block of an approval reply, filled by Simple XML from a
 * paymentToInfo element. Every field is optional and kept as raw text. An absent element leaves
 * its field null, and values such as amount or submitTime are never parsed or checked here.
 * PaymentToRecord owns one instance. PaymentToApprovalResponse reads the submit fields, the button
 * key and the nested ApprovalInformation through it.
 */
package com.sollazo.imanage.xml.response.approval.paymentto;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="paymentToInfo")
public class PaymentToApprovalInfo extends BusinessBaseModel{
	
	@Element(name="supplierName", required=false)
	private String _supplierName;
	
	@Element(name="purpose", required=false)
	private String _purpose;
	
	@Element(name="responsiblePersons", required=false)
	private String _responsiblePersons;
	
	/**
	 * Arrives as a single string, not an element list, so several groups stay in whatever text
	 * form the reply carries.
	 */
	@Element(name="responsibleGroups",required=false)
	private String _responsibleGroups;
	
	@Element(name="chargeToLabel", required=false)
	private String _chargeToLabel;
	
	@Element(name="chargeTo", required=false)
	private String _chargeTo;
	
	/**
	 * Kept as text: an element amount of 1200.50 yields the string "1200.50", and any formatting
	 * or symbol passes through unchanged.
	 */
	@Element(name="amount", required=false)
	private String _amount;
	
	/**
	 * Timestamp kept as unparsed text; no format is enforced on read.
	 */
	@Element(name="submitTime", required=false)
	private String _submitTime;
	
	@Element(name="submitComment", required=false)
	private String _submitComment;
	
	@Element(name="submitUser", required=false)
	private String _submitUser;
	
	/**
	 * A nested structure rather than text, and null when the element is absent;
	 * PaymentToApprovalResponse.getApprovalInformation then returns null too.
	 */
	@Element(name="approvalInformation", required=false)
	private ApprovalInformation _approvalInformation;
	
	/**
	 * Read by PaymentToApprovalResponse.getBottonKey.
	 */
	@Element(name="buttonKey", required=false)
	private String _buttonKey;
	
	@Element(name="no", required=false)
	private String _no;
	
	
	public String getSupplierName() {
		return _supplierName;
	}

	public void setSupplierName(String supplierName) {
		this._supplierName = supplierName;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		this._responsiblePersons = responsiblePersons;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getChargeToLabel() {
		return _chargeToLabel;
	}

	public void setChargeToLabel(String chargeToLabel) {
		this._chargeToLabel = chargeToLabel;
	}

	public String getChargeTo() {
		return _chargeTo;
	}

	public void setChargeTo(String chargeTo) {
		this._chargeTo = chargeTo;
	}

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String amount) {
		this._amount = amount;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this._submitTime = submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String submitComment) {
		this._submitComment = submitComment;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		this._submitUser = submitUser;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}

	/**
	 * Always returns null because no field here supplies a name, unlike PurchaseOrderItem, which
	 * returns its product.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

	public String getNo() {
		return _no;
	}

	public void setNo(String no) {
		this._no = no;
	}
}
