/*
 * Gathers the editable attributes of a strategy for a create-or-update request, which Simple XML
 * writes as children of a reqValue root together with a sections list of Section objects. Every
 * scalar value is held as a plain string, including dates, amounts, rates, flags and identifiers.
 * Nothing here parses or checks them, so their format is fixed entirely by whoever fills and reads
 * the message. Every element is optional: an unset field stays null and is left out of the output,
 * and a missing element reads back as null.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyNewOrUpdateInfoRequest extends XmlRequest {
	/**
	 * strategyId is optional like the rest, and no rule here ties its presence to a create or an
	 * update. That choice is left to the code building and consuming the message.
	 */
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	@Element(name="strategyNo", required=false)
	private String _strategyNo;
	
	@Element(name="strategyName", required=false)
	private String _strategyName;
	
	@Element(name="respToTender", required=false)
	private String _respToTender;
	
	@Element(name="description", required=false)
	private String _description;
	
	@Element(name="responsible", required=false)
	private String _responsible;
	
	/**
	 * respGroups, salesReps, approvers, makeupDepts, assOfficers, customers and feedbacks have
	 * plural names but hold one string each. Multiple values must therefore arrive packed into
	 * that string, and no separator is defined or enforced here.
	 */
	@Element(name="respGroups", required=false)
	private String _respGroups;
	
	@Element(name="salesReps", required=false)
	private String _salesReps;
	
	@Element(name="legalEntityId", required=false)
	private String _legalEntityId;
	
	/**
	 * defaultApproverGroupId and approvers are separate elements. Nothing here requires one when
	 * the other is set or checks that they agree.
	 */
	@Element(name="defaultApproverGroupId", required=false)
	private String _defaultApproverGroupId;
	
	@Element(name="approvers", required=false)
	private String _approvers;
	
	@Element(name="makeupDepts", required=false)
	private String _makeupDepts;
	
	@Element(name="assOfficers", required=false)
	private String _assOfficers;
	
	@Element(name="customers", required=false)
	private String _customers;
	
	@Element(name="feedbacks", required=false)
	private String _feedbacks;
	
	@Element(name="revenueTypeId", required=false)
	private String _revenueTypeId;
	
	/**
	 * productIds and numOfProduct are kept apart. No check confirms that the count matches the
	 * identifiers listed, so the two can be sent out of step.
	 */
	@Element(name="productIds", required=false)
	private String _productIds;
	
	@Element(name="numOfProduct", required=false)
	private String _numOfProduct;
	
	/**
	 * startDate and finishDate are free text, so no date format and no ordering is enforced. A
	 * finish date earlier than the start date passes through unchanged.
	 */
	@Element(name="startDate", required=false)
	private String _startDate;
	
	@Element(name="priorityId", required=false)
	private String _priorityId;
	
	/**
	 * dealPricingType and expectedType accept any text; the set of allowed values is not defined
	 * in this class.
	 */
	@Element(name="dealPricingType", required=false)
	private String _dealPricingType;
	
	@Element(name="expectedType", required=false)
	private String _expectedType;
	
	@Element(name="finishDate", required=false)
	private String _finishDate;
	
	/**
	 * currencyId is the only currency element. The cost and amount fields below carry no currency
	 * of their own, and nothing here links them to it.
	 */
	@Element(name="currencyId", required=false)
	private String _currencyId;
	
	/**
	 * Amounts held as strings keep exactly the decimal text supplied, such as "1250.50", with no
	 * rounding, trimming or conversion to a number.
	 */
	@Element(name="opportunityCost", required=false)
	private String _opportunityCost;
	
	/**
	 * expectedContractSignedDate and expectedOrderSignedDate are unchecked date strings, like
	 * startDate.
	 */
	@Element(name="expectedContractSignedDate", required=false)
	private String _expectedContractSignedDate;
	
	@Element(name="contractAmount", required=false)
	private String _contractAmount;
	
	@Element(name="contractCost", required=false)
	private String _contractCost;
	
	@Element(name="expectedOrderSignedDate", required=false)
	private String _expectedOrderSignedDate;
	
	@Element(name="expectedOrderCost", required=false)
	private String _expectedOrderCost;
	
	@Element(name="orderCost", required=false)
	private String _orderCost;
	
	@Element(name="expectedImprovementFD", required=false)
	private String _expectedImprovementFD;
	
	/**
	 * The imprv-prefixed fields are set and sent independently. Nothing requires imprvFromLevel
	 * and imprvToLevel to come as a pair, or imprvRate to be numeric.
	 */
	@Element(name="imprvMeasureType", required=false)
	private String _imprvMeasureType;
	
	@Element(name="imprvTarget", required=false)
	private String _imprvTarget;
	
	@Element(name="imprvType", required=false)
	private String _imprvType;
	
	@Element(name="imprvRate", required=false)
	private String _imprvRate;
	
	@Element(name="imprvFromLevel", required=false)
	private String _imprvFromLevel;
	
	@Element(name="imprvToLevel", required=false)
	private String _imprvToLevel;
	
	@Element(name="expectedSurveyResult", required=false)
	private String _expectedSurveyResult;
	
	/**
	 * successPOC and pocBys are separate optional strings; either may be sent without the other.
	 */
	@Element(name="successPOC", required=false)
	private String _successPOC;
	
	@Element(name="pocBys", required=false)
	private String _pocBys;
	
	/**
	 * The identifiers from coverBaseId to feasibilityId are plain strings with no lookup or
	 * validation here.
	 */
	@Element(name="coverBaseId", required=false)
	private String _coverBaseId;
	
	/**
	 * The four progress-measure identifiers are distinct elements that share the String type.
	 * Calling the wrong setter compiles and silently sends the value under the wrong element.
	 */
	@Element(name="salesProgressMeasureId", required=false)
	private String _salesProgressMeasureId;
	
	@Element(name="salesTenderProgressMeasureId", required=false)
	private String _salesTenderProgressMeasureId;
	
	@Element(name="clientTenderProgressMeasureId", required=false)
	private String _clientTenderProgressMeasureId;
	
	@Element(name="clientProgressMeasureId", required=false)
	private String _clientProgressMeasureId;
	
	@Element(name="salesStatusMeasureId", required=false)
	private String _salesStatusMeasureId;
	
	@Element(name="feasibilityId", required=false)
	private String _feasibilityId;
	
	/**
	 * Simple XML writes this as a sections wrapper element with one child per entry, each produced
	 * through Section's own mapping. A null list leaves the wrapper out entirely.
	 */
	@ElementList(name="sections", required=false)
	private List<Section> _sections;

	/**
	 * The accessors are plain pass-throughs with no trimming or checks. Simple XML reads and
	 * writes the annotated fields directly, so the setters matter only to Java callers.
	 */
	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}

	public String getStrategyNo() {
		return _strategyNo;
	}

	public void setStrategyNo(String strategyNo) {
		this._strategyNo = strategyNo;
	}

	public String getStrategyName() {
		return _strategyName;
	}

	public void setStrategyName(String strategyName) {
		this._strategyName = strategyName;
	}

	public String getRespToTender() {
		return _respToTender;
	}

	public void setRespToTender(String respToTender) {
		this._respToTender = respToTender;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public String getResponsible() {
		return _responsible;
	}

	public void setResponsible(String responsible) {
		this._responsible = responsible;
	}

	public String getRespGroups() {
		return _respGroups;
	}

	public void setRespGroups(String respGroups) {
		this._respGroups = respGroups;
	}

	public String getSalesReps() {
		return _salesReps;
	}

	public void setSalesReps(String salesReps) {
		this._salesReps = salesReps;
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

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String appovers) {
		this._approvers = appovers;
	}

	public String getMakeupDepts() {
		return _makeupDepts;
	}

	public void setMakeupDepts(String makeupDepts) {
		this._makeupDepts = makeupDepts;
	}

	public String getAssOfficers() {
		return _assOfficers;
	}

	public void setAssOfficers(String assOfficers) {
		this._assOfficers = assOfficers;
	}

	public String getCustomers() {
		return _customers;
	}

	public void setCustomers(String customers) {
		this._customers = customers;
	}

	public String getFeedbacks() {
		return _feedbacks;
	}

	public void setFeedbacks(String feedbacks) {
		this._feedbacks = feedbacks;
	}

	public String getRevenueTypeId() {
		return _revenueTypeId;
	}

	public void setRevenueTypeId(String revenueTypeId) {
		this._revenueTypeId = revenueTypeId;
	}

	public String getProductIds() {
		return _productIds;
	}

	public void setProductIds(String productIds) {
		this._productIds = productIds;
	}

	public String getNumOfProduct() {
		return _numOfProduct;
	}

	public void setNumOfProduct(String numOfProduct) {
		this._numOfProduct = numOfProduct;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	public String getPriorityId() {
		return _priorityId;
	}

	public void setPriorityId(String priortyId) {
		this._priorityId = priortyId;
	}

	public String getDealPricingType() {
		return _dealPricingType;
	}

	public void setDealPricingType(String dealPricingType) {
		this._dealPricingType = dealPricingType;
	}

	public String getExpectedType() {
		return _expectedType;
	}

	public void setExpectedType(String expectedType) {
		this._expectedType = expectedType;
	}

	public String getFinishDate() {
		return _finishDate;
	}

	public void setFinishDate(String finishDate) {
		this._finishDate = finishDate;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}

	public String getOpportunityCost() {
		return _opportunityCost;
	}

	public void setOpportunityCost(String opportunityCost) {
		this._opportunityCost = opportunityCost;
	}

	public String getExpectedContractSignedDate() {
		return _expectedContractSignedDate;
	}

	public void setExpectedContractSignedDate(String expectedContractSignedDate) {
		this._expectedContractSignedDate = expectedContractSignedDate;
	}

	public String getContractAmount() {
		return _contractAmount;
	}

	public void setContractAmount(String contractAmount) {
		this._contractAmount = contractAmount;
	}

	public String getContractCost() {
		return _contractCost;
	}

	public void setContractCost(String contractCost) {
		this._contractCost = contractCost;
	}

	public String getExpectedOrderSignedDate() {
		return _expectedOrderSignedDate;
	}

	public void setExpectedOrderSignedDate(String expectedOrderSignedDate) {
		this._expectedOrderSignedDate = expectedOrderSignedDate;
	}

	public String getExpectedOrderCost() {
		return _expectedOrderCost;
	}

	public void setExpectedOrderCost(String expectedOrderCost) {
		this._expectedOrderCost = expectedOrderCost;
	}

	public String getOrderCost() {
		return _orderCost;
	}

	public void setOrderCost(String orderCost) {
		this._orderCost = orderCost;
	}

	public String getExpectedImprovementFD() {
		return _expectedImprovementFD;
	}

	public void setExpectedImprovementFD(String expectedImprovementFD) {
		this._expectedImprovementFD = expectedImprovementFD;
	}

	public String getImprvMeasureType() {
		return _imprvMeasureType;
	}

	public void setImprvMeasureType(String imprvMeasureType) {
		this._imprvMeasureType = imprvMeasureType;
	}

	public String getImprvTarget() {
		return _imprvTarget;
	}

	public void setImprvTarget(String imprvTarget) {
		this._imprvTarget = imprvTarget;
	}

	public String getImprvType() {
		return _imprvType;
	}

	public void setImprvType(String imprvType) {
		this._imprvType = imprvType;
	}

	public String getImprvRate() {
		return _imprvRate;
	}

	public void setImprvRate(String imprvRate) {
		this._imprvRate = imprvRate;
	}

	public String getImprvFromLevel() {
		return _imprvFromLevel;
	}

	public void setImprvFromLevel(String imprvFromLevel) {
		this._imprvFromLevel = imprvFromLevel;
	}

	public String getImprvToLevel() {
		return _imprvToLevel;
	}

	public void setImprvToLevel(String imprvToLevel) {
		this._imprvToLevel = imprvToLevel;
	}

	public String getExpectedSurveyResult() {
		return _expectedSurveyResult;
	}

	public void setExpectedSurveyResult(String expectedSurveyResult) {
		this._expectedSurveyResult = expectedSurveyResult;
	}

	public String getSuccessPOC() {
		return _successPOC;
	}

	public void setSuccessPOC(String successPOC) {
		this._successPOC = successPOC;
	}

	public String getPocBys() {
		return _pocBys;
	}

	public void setPocBys(String pocBys) {
		this._pocBys = pocBys;
	}

	public String getCoverBaseId() {
		return _coverBaseId;
	}

	public void setCoverBaseId(String coverBaseId) {
		this._coverBaseId = coverBaseId;
	}

	public String getSalesProgressMeasureId() {
		return _salesProgressMeasureId;
	}

	public void setSalesProgressMeasureId(String salesProgressMeasureId) {
		this._salesProgressMeasureId = salesProgressMeasureId;
	}

	public String getSalesTenderProgressMeasureId() {
		return _salesTenderProgressMeasureId;
	}

	public void setSalesTenderProgressMeasureId(String salesTenderProgressMeasureId) {
		this._salesTenderProgressMeasureId = salesTenderProgressMeasureId;
	}

	public String getClientTenderProgressMeasureId() {
		return _clientTenderProgressMeasureId;
	}

	public void setClientTenderProgressMeasureId(
			String clientTenderProgressMeasureId) {
		this._clientTenderProgressMeasureId = clientTenderProgressMeasureId;
	}

	public String getClientProgressMeasureId() {
		return _clientProgressMeasureId;
	}

	public void setClientProgressMeasureId(String clientProgressMeasureId) {
		this._clientProgressMeasureId = clientProgressMeasureId;
	}

	public String getSalesStatusMeasureId() {
		return _salesStatusMeasureId;
	}

	public void setSalesStatusMeasureId(String salesStatusMeasureId) {
		this._salesStatusMeasureId = salesStatusMeasureId;
	}

	public String getFeasibilityId() {
		return _feasibilityId;
	}

	public void setFeasibilityId(String feasibilityId) {
		this._feasibilityId = feasibilityId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list alter
	 * what gets serialized.
	 */
	public List<Section> getSections() {
		return _sections;
	}

	/**
	 * The parameter shares the field's name, so the this qualifier is what makes the assignment
	 * reach the field. Without it, the parameter would be assigned to itself and the field would
	 * stay unchanged. The reference is kept as passed, not copied.
	 */
	public void setSections(List<Section> _sections) {
		this._sections = _sections;
	}
}
