/*
 * Carries the purchase-order detail shown for approval, filled by Simple XML from a
 * purchaseOrderInfo element nested in PurchaseOrderRecord. Header fields (supplier, dates,
 * currency, cost split), submit details, tax and totals are all optional text, and the order lines
 * come as a list of PurchaseOrderItem. PurchaseOrderApprovalResponse reads the submit fields and
 * the nested ApprovalInformation through this class. No field is parsed or cross-checked, so
 * totalAmount is stored as sent and is never recomputed from items, tax, insurance or shipping.
 */
package com.sollazo.imanage.xml.response.approval.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The declared root name is record, but when this class is nested, the element name from
 * PurchaseOrderRecord's field (purchaseOrderInfo) is the one matched. This root name only matters
 * if the class is read or written as a document root.
 */
@Root(name="record")
public class PurchaseOrderApprovalInfo extends BusinessBaseModel {

	/**
	 * Backs getName, which overrides the base model's name accessor.
	 */
	@Element(name="name", required=false)
	private String _name;
	
	@Element(name="status", required=false)
	private String _status;
	
	@Element(name="responsiblePersons",required=false)
	private String _responsiblePersons;
	
	@Element(name="no",required=false)
	private String _no;
	
	@Element(name="responsibleGroups",required=false)
	private String _responsibleGroups;
	
	/**
	 * The field name differs from the XML: the approverNames element fills _approvers, which
	 * getApprovers exposes.
	 */
	@Element(name="approverNames",required=false)
	private String _approvers;
	
	@Element(name="supplier",required=false)
	private String _supplier;
	
	@Element(name="contacts",required=false)
	private String _contacts;
	
	@Element(name="receiver",required=false)
	private String _receiver;
	
	/**
	 * Order date is raw text, so any comparison or sorting on it is string-based unless callers
	 * parse it.
	 */
	@Element(name="orderDate",required=false)
	private String _orderDate;
	
	/**
	 * Kept as sent; no date parsing or validation is applied.
	 */
	@Element(name="backDateOrder",required=false)
	private String _backDateOrder;
	
	@Element(name="currencyName",required=false)
	private String _currencyName;
	
	@Element(name="chargeToGroup",required=false)
	private String _chargeToGroup;
	
	@Element(name="costClassification",required=false)
	private String _costClassification;
	
	/**
	 * Read by PurchaseOrderApprovalResponse.getSubmitUser, which returns null if this block or the
	 * record is missing.
	 */
	@Element(name="submitUser",required=false)
	private String _submitUser;
	
	@Element(name="submitTime",required=false)
	private String _submitTime;
	
	@Element(name="submitComment",required=false)
	private String _submitComment;
	
	/**
	 * Expects a wrapping items element whose children map to PurchaseOrderItem. When that element
	 * is absent the list stays null, not empty, so callers must null-check before iterating.
	 */
	@ElementList(name="items",required=false)
	private List<PurchaseOrderItem> _items;
	
	/**
	 * Text, not boolean: a value such as "true" or "1" is stored as given, and callers decide what
	 * it means.
	 */
	@Element(name="taxIncluded",required=false)
	private String _taxIncluded;
	
	@Element(name="tax",required=false)
	private String _tax;
	
	@Element(name="insurance",required=false)
	private String _insurance;
	
	@Element(name="shipping",required=false)
	private String _shipping;
	
	/**
	 * Stored as sent. For example, items totalling 100.00 with tax 8.00 and shipping 5.00 still
	 * yield whatever totalAmount text the reply supplied, since no sum is done here.
	 */
	@Element(name="totalAmount",required=false)
	private String _totalAmount;
	
	@Element(name="chargeToLabel",required=false)
	private String _chargeToLabel;
	
	/**
	 * Text, not boolean, like taxIncluded, so any check must compare strings.
	 */
	@Element(name="isShare",required=false)
	private String  _isShare;
	
	@Element(name="chargeTo",required=false)
	private String _chargeTo;
	
	/**
	 * The nested approval details that PurchaseOrderApprovalResponse.getApprovalInformation
	 * returns; null when the element is absent.
	 */
	@Element(name="approvalInformation", required=false)
	private ApprovalInformation _approvalInformation;
	
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		this._responsiblePersons = responsiblePersons;
	}

	public String getNo() {
		return _no;
	}

	public void setNo(String no) {
		this._no = no;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}

	public String getSupplier() {
		return _supplier;
	}

	public void setSupplier(String supplier) {
		this._supplier = supplier;
	}

	public String getContacts() {
		return _contacts;
	}

	public void setContacts(String contacts) {
		this._contacts = contacts;
	}

	public String getReceiver() {
		return _receiver;
	}

	public void setReceiver(String receiver) {
		this._receiver = receiver;
	}

	public String getOrderDate() {
		return _orderDate;
	}

	public void setOrderDate(String orderDate) {
		this._orderDate = orderDate;
	}

	public String getBackDateOrder() {
		return _backDateOrder;
	}

	public void setBackDateOrder(String backDateOrder) {
		this._backDateOrder = backDateOrder;
	}

	public String getCurrencyName() {
		return _currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this._currencyName = currencyName;
	}

	public String getChargeToGroup() {
		return _chargeToGroup;
	}

	public void setChargeToGroup(String chargeToGroup) {
		this._chargeToGroup = chargeToGroup;
	}

	public String getCostClassification() {
		return _costClassification;
	}

	public void setCostClassification(String costClassification) {
		this._costClassification = costClassification;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		this._submitUser = submitUser;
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

	public List<PurchaseOrderItem> getItems() {
		return _items;
	}

	public void setItems(List<PurchaseOrderItem> items) {
		this._items = items;
	}

	public String getTaxIncluded() {
		return _taxIncluded;
	}

	public void setTaxIncluded(String taxIncluded) {
		this._taxIncluded = taxIncluded;
	}

	public String getTax() {
		return _tax;
	}

	public void setTax(String tax) {
		this._tax = tax;
	}

	public String getInsurance() {
		return _insurance;
	}

	public void setInsurance(String insurance) {
		this._insurance = insurance;
	}

	public String getShipping() {
		return _shipping;
	}

	public void setShipping(String shipping) {
		this._shipping = shipping;
	}

	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this._totalAmount = totalAmount;
	}

	public String getChargeToLabel() {
		return _chargeToLabel;
	}

	public void setChargeToLabel(String chargeToLabel) {
		this._chargeToLabel = chargeToLabel;
	}

	public String getIsShare() {
		return _isShare;
	}

	public void setIsShare(String isShare) {
		this._isShare = isShare;
	}

	public String getChargeTo() {
		return _chargeTo;
	}

	public void setChargeTo(String chargeTo) {
		this._chargeTo = chargeTo;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}





}
