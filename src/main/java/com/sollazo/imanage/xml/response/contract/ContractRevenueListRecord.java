/*
 * Maps the record element of a contract revenue reply onto Java fields through Simple XML
 * annotations: the parent response hands this record out, and each revenue line is read into a
 * RevenueItem inside the revenueItems list. Every element is optional, so a tag missing from the
 * reply leaves its field null rather than failing the read. All scalar values, including totals
 * and show flags, are kept as the raw element text.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ContractRevenueListRecord extends BusinessBaseModel {

	@Element(name = "addAllowed", required = false)
	private String _addAllowed;

	/**
	 * Wrapped list: entries sit inside a revenueItems element, and if that wrapper is absent the
	 * list stays null, so callers must null-check before iterating.
	 */
	@ElementList(name = "revenueItems", required = false)
	private List<RevenueItem> _revenueItems;

	/**
	 * Totals are strings, and no parsing, rounding or currency check happens here, so any
	 * conversion to numbers is up to the caller.
	 */
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;

	@Element(name = "totalCost", required = false)
	private String _totalCost;

	@Element(name = "totalTax", required = false)
	private String _totalTax;

	@Element(name = "currency", required = false)
	private String _currency;

	/**
	 * The isShow flags are the strings as sent, not booleans, and their values are not checked
	 * here.
	 */
	@Element(name = "isShowProduct", required = false)
	private String _isShowProduct;

	@Element(name = "isShowProductCost", required = false)
	private String _isShowProductCost;

	@Element(name = "isShowTax", required = false)
	private String _isShowTax;

	/**
	 * Approval details come as one optional nested element mapped by ApprovalAboutInformation, and
	 * the field is null when the reply omits it.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public String getAddAllowed() {
		return _addAllowed;
	}

	public void setAddAllowed(String _addAllowed) {
		this._addAllowed = _addAllowed;
	}

	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String _totalAmount) {
		this._totalAmount = _totalAmount;
	}

	public String getTotalCost() {
		return _totalCost;
	}

	public void setTotalCost(String _totalCost) {
		this._totalCost = _totalCost;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String _currency) {
		this._currency = _currency;
	}

	public String getIsShowProduct() {
		return _isShowProduct;
	}

	public void setIsShowProduct(String _isShowProduct) {
		this._isShowProduct = _isShowProduct;
	}

	public String getIsShowProductCost() {
		return _isShowProductCost;
	}

	public void setIsShowProductCost(String _isShowProductCost) {
		this._isShowProductCost = _isShowProductCost;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation _approvalAboutInformation) {
		this._approvalAboutInformation = _approvalAboutInformation;
	}

	/**
	 * Returns the held list itself, so changes made through it alter this record.
	 */
	public List<RevenueItem> getRevenueItems() {
		return _revenueItems;
	}

	public void setRevenueItems(List<RevenueItem> _revenueItems) {
		this._revenueItems = _revenueItems;
	}

	public String getTotalTax() {
		return _totalTax;
	}

	public void setTotalTax(String _totalTax) {
		this._totalTax = _totalTax;
	}

	public String getIsShowTax() {
		return _isShowTax;
	}

	public void setIsShowTax(String _isShowTax) {
		this._isShowTax = _isShowTax;
	}

	/**
	 * Always returns null, because no name element is mapped for this record, so code that reads
	 * the base model name gets nothing from it.
	 */
	@Override
	public String getName() {
		return null;
	}
}
