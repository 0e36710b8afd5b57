/*
 * Gathers the data for an advance into one reqValue XML document written by Simple XML: legal
 * entity, currency, bursar and approver choices, purpose, required date and two parallel charge
 * sections. The first section uses chargeToRule, chargeToType, chargeTosValue, splitChargeBy and
 * splitChargeList. The second repeats the same shape under a non prefix and holds
 * NonSplitChargeListItem entries. The extend values and both split lists reuse item types from the
 * response package as nested XML lists. Every member is optional, and any member left null is
 * omitted from the XML.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.advance.AdvanceExtendValue;
import com.sollazo.imanage.xml.response.advance.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.advance.SplitChargeListItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvanceInfoRequest extends XmlListRequest {
	@Element(name="legalEntityId",required=false)
	private String _legalEntityId;
	
	@Element(name="currency",required=false)
	private String _currency;
	
	@Element(name="bursarId",required=false)
	private String _bursarId;
	
	@Element(name="defaultApproverGroupId",required=false)
	private String _defaultApproverGroupId;
	
	@Element(name="addApproverStr",required=false)
	private String _addApproverStr;
	
	/**
	 * Written as an extendValues element that wraps one child per AdvanceExtendValue; a null list
	 * leaves the element out entirely.
	 */
	@ElementList(name="extendValues",required=false)
	private List<AdvanceExtendValue> extendValues;
	
	/**
	 * chargeToRule, chargeToType and chargeTosValue are free-form Strings; the caller must set
	 * them consistently, because nothing in this class checks them against each other or against
	 * splitChargeList.
	 */
	@Element(name="chargeToRule",required=false)
	private String _chargeToRule;
	
	@Element(name="chargeToType",required=false)
	private String _chargeToType;
	
	/**
	 * Holds all charge targets as one text value, and this class adds no list structure to it.
	 */
	@Element(name="chargeTosValue",required=false)
	private String _chargeTosValue;
	
	@Element(name="requiredDate",required=false)
	private String _requiredDate;
	
	@Element(name="preAdvanceId",required=false)
	private String _preAdvanceId;
	
	@Element(name="purpose",required=false)
	private String _purpose;
	
	@Element(name="expenseNo",required=false)
	private String _expenseNo;
	
	@Element(name="requestTypeId",required=false)
	private String _requestTypeId;
	
	@Element(name="splitChargeBy",required=false)
	private String _splitChargeBy;
	
	/**
	 * Serialized as a splitChargeList wrapper with SplitChargeListItem children; the setter stores
	 * the caller's list itself, so items added to it after the call still appear when the request
	 * is written.
	 */
	@ElementList(name="splitChargeList",required=false)
	private List<SplitChargeListItem> _splitChargeList;
	
	/**
	 * The nonChargeTo fields mirror the chargeTo fields one for one but go to separate XML
	 * elements, so filling one group never fills the other.
	 */
	@Element(name="nonChargeToRule",required=false)
	private String _nonChargeToRule;
	
	@Element(name="nonChargeToType",required=false)
	private String _nonChargeToType;
	
	@Element(name="nonChargeTosValue",required=false)
	private String _nonChargeTosValue;
	
	@Element(name="nonSplitChargeBy",required=false)
	private String _nonSplitChargeBy;
	
	/**
	 * Uses the same wrapper form as splitChargeList, with NonSplitChargeListItem entries under
	 * nonSplitChargeList; a null list leaves it out.
	 */
	@ElementList(name="nonSplitChargeList",required=false)
	private List<NonSplitChargeListItem> _nonSplitChargeList;
	
	/**
	 * Sits next to expenseNo; both are sent when both are set, and this class never derives one
	 * from the other.
	 */
	@Element(name="expenseId",required=false)
	private String _expenseId;
	
	@Element(name="tvisasId",required=false)
	private String _tvisasId;

	/**
	 * businessTripIds, custFormIds, trainingIds and organizations have plural names but are single
	 * String elements, so several ids reach the XML only as one joined text value.
	 */
	@Element(name="businessTripIds",required=false)
	private String _businessTripIds;
	
	@Element(name="custFormIds",required=false)
	private String _custFormIds;
	
	@Element(name="trainingIds",required=false)
	private String _trainingIds;
	
	@Element(name="organizations",required=false)
	private String _organizations;

	/**
	 * The accessors are declared in a different order from the fields; only the field annotations
	 * decide which XML elements exist.
	 */
	public String getOrganizations() {
		return _organizations;
	}

	public void setOrganizations(String organizations) {
		this._organizations = organizations;
	}

	public String getTrainingIds() {
		return _trainingIds;
	}

	public void setTrainingIds(String trainingIds) {
		this._trainingIds = trainingIds;
	}

	public String getExpenseNo() {
		return _expenseNo;
	}

	public void setExpenseNo(String expenseNo) {
		this._expenseNo = expenseNo;
	}

	public String getRequestTypeId() {
		return _requestTypeId;
	}

	public void setRequestTypeId(String requestTypeId) {
		this._requestTypeId = requestTypeId;
	}

	public String getRequiredDate() {
		return _requiredDate;
	}

	public void setRequiredDate(String requiredDate) {
		this._requiredDate = requiredDate;
	}

	public String getPreAdvanceId() {
		return _preAdvanceId;
	}

	public void setPreAdvanceId(String preAdvanceId) {
		this._preAdvanceId = preAdvanceId;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		this._currency = currency;
	}

	public String getBursarId() {
		return _bursarId;
	}

	public void setBursarId(String bursarId) {
		this._bursarId = bursarId;
	}

	public String getLegalEntityId() {
		return _legalEntityId;
	}

	public void setLegalEntityId(String legalEntityId) {
		this._legalEntityId = legalEntityId;
	}

	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this._defaultApproverGroupId = defaultApproverGroupId;
	}

	public String getAddApproverStr() {
		return _addApproverStr;
	}

	public void setAddApproverStr(String addApproverStr) {
		this._addApproverStr = addApproverStr;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter what the request will
	 * serialize.
	 */
	public List<AdvanceExtendValue> getExtendValues() {
		return extendValues;
	}

	public void setExtendValues(List<AdvanceExtendValue> extendValues) {
		this.extendValues = extendValues;
	}

	public String getChargeToRule() {
		return _chargeToRule;
	}

	public void setChargeToRule(String chargeToRule) {
		this._chargeToRule = chargeToRule;
	}

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		this._chargeToType = chargeToType;
	}

	public String getChargeTosValue() {
		return _chargeTosValue;
	}

	public void setChargeTosValue(String chargeTosValue) {
		this._chargeTosValue = chargeTosValue;
	}

	public String getSplitChargeBy() {
		return _splitChargeBy;
	}

	public void setSplitChargeBy(String splitChargeBy) {
		this._splitChargeBy = splitChargeBy;
	}


	public List<SplitChargeListItem> getSplitChargeList() {
		return _splitChargeList;
	}

	public void setSplitChargeList(List<SplitChargeListItem> splitChargeList) {
		this._splitChargeList = splitChargeList;
	}

	public String getNonChargeToRule() {
		return _nonChargeToRule;
	}

	public void setNonChargeToRule(String nonChargeToRule) {
		this._nonChargeToRule = nonChargeToRule;
	}

	public String getNonChargeToType() {
		return _nonChargeToType;
	}

	public void setNonChargeToType(String nonChargeToType) {
		this._nonChargeToType = nonChargeToType;
	}

	public String getNonChargeTosValue() {
		return _nonChargeTosValue;
	}

	public void setNonChargeTosValue(String nonChargeTosValue) {
		this._nonChargeTosValue = nonChargeTosValue;
	}

	public String getNonSplitChargeBy() {
		return _nonSplitChargeBy;
	}

	public void setNonSplitChargeBy(String nonSplitChargeBy) {
		this._nonSplitChargeBy = nonSplitChargeBy;
	}

	public List<NonSplitChargeListItem> getNonSplitChargeList() {
		return _nonSplitChargeList;
	}

	public void setNonSplitChargeList(List<NonSplitChargeListItem> nonSplitChargeList) {
		this._nonSplitChargeList = nonSplitChargeList;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getTvisasId() {
		return _tvisasId;
	}

	public void setTvisasId(String tvisasId) {
		this._tvisasId = tvisasId;
	}

	/**
	 * Passes the stored String through unchanged; no splitting of the joined ids happens here.
	 */
	public String getBusinessTripIds() {
		return _businessTripIds;
	}

	public void setBusinessTripIds(String businessTripIds) {
		this._businessTripIds = businessTripIds;
	}

	public String getCustFormIds() {
		return _custFormIds;
	}

	public void setCustFormIds(String custFormIds) {
		this._custFormIds = custFormIds;
	}

}
