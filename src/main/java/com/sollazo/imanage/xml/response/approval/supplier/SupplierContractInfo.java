/*
 * Describes a supplier contract under approval as the Simple XML framework reads it from the
 * server response: header strings, totals, submitter details, approval information, and two nested
 * lists of cost and revenue lines. All monetary and date values stay raw strings.
 * SupplierContractRecord holds one instance under the supplierContractInfo element.
 * SupplierContractResponse reads the submit fields, button key and approval information from that
 * instance to serve the generic approval message accessors. Every element is optional, so any part
 * may be null after parsing.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name record applies only when this class is the document root; when it is nested in
 * SupplierContractRecord, the field annotation names the element supplierContractInfo instead.
 */
@Root(name = "record")
public class SupplierContractInfo extends BusinessBaseModel {
	
	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "no", required = false)
	private String _no;

	@Element(name = "legalEntity", required = false)
	private String _legalEntity;

	@Element(name = "supplier", required = false)
	private String _supplier;

	@Element(name = "contacts", required = false)
	private String _contacts;

	@Element(name = "estimatedContractSignedDate", required = false)
	private String _estimatedContractSignedDate;

	@Element(name = "contractType", required = false)
	private String _contractType;

	/**
	 * grossProfit and grossProfitRate arrive as sent and are not computed from expectedRevenue and
	 * expectedCost, so calling those setters does not update them.
	 */
	@Element(name = "grossProfit", required = false)
	private String _grossProfit;

	@Element(name = "grossProfitRate", required = false)
	private String _grossProfitRate;

	@Element(name = "expectedCost", required = false)
	private String _expectedCost;

	@Element(name = "expectedRevenue", required = false)
	private String _expectedRevenue;

	/**
	 * The totals are read from the XML rather than summed from costItems or revenueItems, so
	 * replacing the lists does not change these values.
	 */
	@Element(name = "costItemsTotalCost", required = false)
	private String _costItemsTotalCost;

	/**
	 * The double t in the element name must match what the server sends; correcting the spelling
	 * in the annotation alone would stop this value from being read.
	 */
	@Element(name = "revenueItemsTotalAmountt", required = false)
	private String _revenueItemsTotalAmountt;

	/**
	 * The list sits inside a costItems wrapper element; because required is false, an absent
	 * wrapper leaves the field null rather than an empty list, so callers must check for null
	 * before iterating.
	 */
	@ElementList(name = "costItems", required = false)
	private List<SupplierContractCostItem> _costItems;

	/**
	 * Follows the same wrapping and null rule as costItems, with each entry read as a
	 * SupplierContractRevenueItem.
	 */
	@ElementList(name = "revenueItems", required = false)
	private List<SupplierContractRevenueItem> _revenueItems;

	/**
	 * These three submit fields are what SupplierContractResponse returns as its submit user, time
	 * and comment.
	 */
	@Element(name = "submitUser", required = false)
	private String _submitUser;

	@Element(name = "submitTime", required = false)
	private String _submitTime;

	@Element(name = "submitComment", required = false)
	private String _submitComment;

	@Element(name = "contractGenre", required = false)
	private String _contractGenre;

	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;

	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;

	@Element(name = "parentContract", required = false)
	private String _parentContract;

	/**
	 * Holds nested approval details that SupplierContractResponse exposes through
	 * getApprovalInformation.
	 */
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;

	/**
	 * SupplierContractResponse.getBottonKey reads this field; it substitutes an empty string only
	 * when this whole object is missing, so a missing buttonKey element still yields null.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	/**
	 * The contract's name element serves as the BusinessBaseModel name.
	 */
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getNo() {
		return _no;
	}

	public void setNo(String no) {
		this._no = no;
	}

	public String getLegalEntity() {
		return _legalEntity;
	}

	public void setLegalEntity(String legalEntity) {
		this._legalEntity = legalEntity;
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

	public String getEstimatedContractSignedDate() {
		return _estimatedContractSignedDate;
	}

	public void setEstimatedContractSignedDate(String estimatedContractSignedDate) {
		this._estimatedContractSignedDate = estimatedContractSignedDate;
	}

	public String getContractType() {
		return _contractType;
	}

	public void setContractType(String contractType) {
		this._contractType = contractType;
	}

	public String getGrossProfit() {
		return _grossProfit;
	}

	public void setGrossProfit(String grossProfit) {
		this._grossProfit = grossProfit;
	}

	public String getGrossProfitRate() {
		return _grossProfitRate;
	}

	public void setGrossProfitRate(String grossProfitRate) {
		this._grossProfitRate = grossProfitRate;
	}

	public String getExpectedCost() {
		return _expectedCost;
	}

	public void setExpectedCost(String expectedCost) {
		this._expectedCost = expectedCost;
	}

	public String getExpectedRevenue() {
		return _expectedRevenue;
	}

	public void setExpectedRevenue(String expectedRevenue) {
		this._expectedRevenue = expectedRevenue;
	}

	public String getCostItemsTotalCost() {
		return _costItemsTotalCost;
	}

	public void setCostItemsTotalCost(String costItemsTotalCost) {
		this._costItemsTotalCost = costItemsTotalCost;
	}

	public String getRevenueItemsTotalAmountt() {
		return _revenueItemsTotalAmountt;
	}

	public void setRevenueItemsTotalAmountt(String revenueItemsTotalAmountt) {
		this._revenueItemsTotalAmountt = revenueItemsTotalAmountt;
	}

	public List<SupplierContractCostItem> getCostItems() {
		return _costItems;
	}

	public void setCostItems(List<SupplierContractCostItem> costItems) {
		this._costItems = costItems;
	}

	public List<SupplierContractRevenueItem> getRevenueItems() {
		return _revenueItems;
	}

	public void setRevenueItems(List<SupplierContractRevenueItem> revenueItems) {
		this._revenueItems = revenueItems;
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

	public String getContractGenre() {
		return _contractGenre;
	}

	public void setContractGenre(String contractGenre) {
		this._contractGenre = contractGenre;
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

	public String getParentContract() {
		return _parentContract;
	}

	public void setParentContract(String parentContract) {
		this._parentContract = parentContract;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}
}
