/*
 * Holds one order's detail as the Simple XML framework reads it from an element named record,
 * filling the annotated fields directly rather than going through the accessors. Almost every
 * value, including amounts, dates and the party lists, stays as raw text, so callers parse it
 * themselves. Approval phases and order items arrive as nested lists, the items as OrderProduct
 * entries. Only rate must be present; any other absent element leaves its field null or false, and
 * an absent list stays null. The getters and setters only read and write fields, and getName
 * serves the order name to callers that hold a BusinessBaseModel.
 */
package com.sollazo.imanage.order.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name record is how the serializer matches this class to the incoming element. Under
 * Simple's default strict root, reading fails on an XML child that matches no field here or in
 * BusinessBaseModel, unless the caller reads in non-strict mode. A new element sent by the server
 * therefore needs a matching field.
 */
@Root(name = "record")
public class OrderDetailInfo extends BusinessBaseModel {

   /**
    * Pinned serialization id: Java serialization compares it with the id in the stream, so
    * instances written by one build can be read by another as long as the fields stay compatible.
    */
   private static final long serialVersionUID = 1046354681229876194L;

   /**
    * Party fields such as agents, clients, contacts and the responsible persons and groups are
    * single strings, not collections. Whatever text the element holds is kept as one value, with
    * no splitting here.
    */
   @Element(name = "agents", required = false)
   private String _agents;

   /**
    * _approverList and _approverListId are filled from separate elements and nothing here keeps
    * them in step, so setting one leaves the other unchanged. The same holds for confidence and
    * confidenceId and for revenueClassification and revenueClassificationId.
    */
   @Element(name = "approverList", required = false)
   private String _approverList;

   @Element(name = "approverListId", required = false)
   private String _approverListId;

   @Element(name = "approvers", required = false)
   private String _approvers;

   @Element(name = "buttonKey", required = false)
   private String _buttonKey;

   @Element(name = "clients", required = false)
   private String _clients;

   @Element(name = "confidence", required = false)
   private String _confidence;

   @Element(name = "confidenceId", required = false)
   private String _confidenceId;

   @Element(name = "contacts", required = false)
   private String _contacts;

   /**
    * Cost and quote amounts are kept exactly as sent, so a value like 1,200.50 reaches callers
    * unparsed. No total is recomputed from the items or from the other amounts.
    */
   @Element(name = "costShipping", required = false)
   private String _costShipping;

   @Element(name = "costTotal", required = false)
   private String _costTotal;

   @Element(name = "currency", required = false)
   private String _currency;

   @Element(name = "defaultId", required = false)
   private String _defaultId;

   @Element(name = "expectedExpenditure", required = false)
   private String _expectedExpenditure;

   @Element(name = "expectedFD", required = false)
   private String _expectedFD;

   @Element(name = "expectedProfit", required = false)
   private String _expectedProfit;

   @Element(name = "expectedRevenue", required = false)
   private String _expectedRevenue;

   /**
    * Date and time fields, here and below, are strings too. No format is checked when they are
    * read or set.
    */
   @Element(name = "expectedShipmentDate", required = false)
   private String _expectedShipmentDate;

   @Element(name = "expectedSignedDate", required = false)
   private String _expectedSignedDate;

   @Element(name = "expiryDate", required = false)
   private String _expiryDate;

   /**
    * A missing isEdit element leaves this primitive at false, so false can mean either sent as
    * false or not sent at all. The same holds for isIncludeSalesTax and pushToClient.
    */
   @Element(name = "isEdit", required = false)
   private boolean _isEdit;

   @Element(name = "isIncludeSalesTax", required = false)
   private boolean _isIncludeSalesTax;

   @Element(name = "legalEntity", required = false)
   private String _legalEntity;

   @Element(name = "objType", required = false)
   private String _objType;

   @Element(name = "orderDate", required = false)
   private String _orderDate;

   @Element(name = "orderId", required = false)
   private String _orderId;

   @Element(name = "orderName", required = false)
   private String _orderName;

   @Element(name = "orderNo", required = false)
   private String _orderNo;

   @Element(name = "orderType", required = false)
   private String _orderType;

   @Element(name = "performanceSecurity", required = false)
   private String _performanceSecurity;

   @Element(name = "pushToClient", required = false)
   private boolean _pushToClient;

   @Element(name = "quotationSentTo", required = false)
   private String _quotationSentTo;

   @Element(name = "quoteShipping", required = false)
   private String _quoteShipping;

   @Element(name = "quoteTotal", required = false)
   private String _quoteTotal;

   /**
    * Unlike every other element, rate has no required=false, so Simple's default makes it
    * mandatory. Reading a record without a rate element throws instead of leaving the field null.
    */
   @Element(name = "rate")
   private String _rate;

   @Element(name = "relateToOthersOrder", required = false)
   private String _relateToOthersOrder;

   @Element(name = "responsibleGroups", required = false)
   private String _responsibleGroups;

   @Element(name = "responsiblePersons", required = false)
   private String _responsiblePersons;

   @Element(name = "revenueClassification", required = false)
   private String _revenueClassification;

   @Element(name = "revenueClassificationId", required = false)
   private String _revenueClassificationId;

   @Element(name = "revenueClassificationPolicy", required = false)
   private String _revenueClassificationPolicy;

   @Element(name = "salesCommission", required = false)
   private String _salesCommission;

   @Element(name = "salesReps", required = false)
   private String _salesReps;

   @Element(name = "status", required = false)
   private String _status;

   @Element(name = "statusType", required = false)
   private String _statusType;

   @Element(name = "submitTime", required = false)
   private String _submitTime;

   @Element(name = "submitUser", required = false)
   private String _submitUser;

   @Element(name = "totalCost", required = false)
   private String _totalCost;

   @Element(name = "totalCostInsurance", required = false)
   private String _totalCostInsurance;

   @Element(name = "totalCostTax", required = false)
   private String _totalCostTax;

   @Element(name = "totalQuote", required = false)
   private String _totalQuote;

   @Element(name = "totalQuotePremium", required = false)
   private String _totalQuotePremium;

   @Element(name = "totalQuoteTax", required = false)
   private String _totalQuoteTax;


   /**
    * Expects a wrapper element phaseList with one child per ApprovalPhase. When the wrapper is
    * absent the field stays null, not empty, so callers check for null before iterating.
    */
   @ElementList(name = "phaseList", required = false)
   private List<ApprovalPhase> phaseList;

   /**
    * The field is called products but the XML wrapper is items, because the name attribute and not
    * the field name drives mapping. Each child is read as an OrderProduct, whose root name is
    * item.
    */
   @ElementList(name = "items", required = false)
   private List<OrderProduct> products;
   
   /**
    * Reads the same field as getOrderName, so setOrderName also changes what getName reports. With
    * no orderName element, both return null.
    */
   @Override
	public String getName() {
		return _orderName;
	}

public String getObjType() {
      return _objType;
   }


   public void setObjType(String value) {
      this._objType = value;
   }


   public String getOrderId() {
      return _orderId;
   }


   public void setOrderId(String value) {
      this._orderId = value;
   }


   /**
    * Returns the same value that getName exposes through the BusinessBaseModel type.
    */
   public String getOrderName() {
      return _orderName;
   }


   public void setOrderName(String value) {
      this._orderName = value;
   }


   public String getOrderNo() {
      return _orderNo;
   }


   public void setOrderNo(String value) {
      this._orderNo = value;
   }


   /**
    * status and statusType come from separate elements, and neither is derived from the other.
    */
   public String getStatus() {
      return _status;
   }


   public void setStatus(String value) {
      this._status = value;
   }


   public String getOrderType() {
      return _orderType;
   }


   public void setOrderType(String value) {
      this._orderType = value;
   }


   public String getConfidenceId() {
      return _confidenceId;
   }


   public void setConfidenceId(String value) {
      this._confidenceId = value;
   }


   public String getResponsiblePersons() {
      return _responsiblePersons;
   }


   public void setResponsiblePersons(String value) {
      this._responsiblePersons = value;
   }


   public String getResponsibleGroups() {
      return _responsibleGroups;
   }

   public void setResponsibleGroups(String value) {
      this._responsibleGroups = value;
   }

   public String getSalesReps() {
      return _salesReps;
   }


   public void setSalesReps(String value) {
      this._salesReps = value;
   }


   public String getLegalEntity() {
      return _legalEntity;
   }


   public void setLegalEntity(String value) {
      this._legalEntity = value;
   }


   public String getApproverList() {
      return _approverList;
   }


   public void setApproverList(String value) {
      this._approverList = value;
   }


   public String getApprovers() {
      return _approvers;
   }


   public void setApprovers(String value) {
      this._approvers = value;
   }


   public String getClients() {
      return _clients;
   }


   public void setClients(String value) {
      this._clients = value;
   }


   public String getContacts() {
      return _contacts;
   }


   public void setContacts(String value) {
      this._contacts = value;
   }


   public String getAgents() {
      return _agents;
   }


   public void setAgents(String value) {
      this._agents = value;
   }


   public String getQuotationSentTo() {
      return _quotationSentTo;
   }


   public void setQuotationSentTo(String value) {
      this._quotationSentTo = value;
   }


   public String getOrderDate() {
      return _orderDate;
   }


   public void setOrderDate(String value) {
      this._orderDate = value;
   }


   public String getExpiryDate() {
      return _expiryDate;
   }


   public void setExpiryDate(String value) {
      this._expiryDate = value;
   }


   public String getExpectedFD() {
      return _expectedFD;
   }


   public void setExpectedFD(String value) {
      this._expectedFD = value;
   }


   public String getExpectedSignedDate() {
      return _expectedSignedDate;
   }


   public void setExpectedSignedDate(String value) {
      this._expectedSignedDate = value;
   }


   public String getExpectedShipmentDate() {
      return _expectedShipmentDate;
   }


   public void setExpectedShipmentDate(String value) {
      this._expectedShipmentDate = value;
   }


   public String getConfidence() {
      return _confidence;
   }


   public void setConfidence(String value) {
      this._confidence = value;
   }


   public String getPerformanceSecurity() {
      return _performanceSecurity;
   }


   public void setPerformanceSecurity(String value) {
      this._performanceSecurity = value;
   }


   /**
    * Returns false both when the element said false and when it was absent.
    */
   public boolean isPushToClient() {
      return _pushToClient;
   }


   public void setPushToClient(boolean value) {
      this._pushToClient = value;
   }


   public String getCurrency() {
      return _currency;
   }


   public void setCurrency(String value) {
      this._currency = value;
   }


   public String getRelateToOthersOrder() {
      return _relateToOthersOrder;
   }


   public void setRelateToOthersOrder(String value) {
      this._relateToOthersOrder = value;
   }


   /**
    * Because this accessor is named isEdit, the bean property it exposes is edit, while the XML
    * element stays isEdit. Renaming the accessors does not affect the XML mapping.
    */
   public boolean isEdit() {
      return _isEdit;
   }


   public void setEdit(boolean value) {
      this._isEdit = value;
   }


   /**
    * Returns the stored list itself, not a copy, so adding or removing entries through it changes
    * this record's items. It may be null when no items wrapper was read.
    */
   public List<OrderProduct> getProducts() {
      return products;
   }


   /**
    * Stores the given list as is and accepts null. Later changes the caller makes to that list
    * show up here.
    */
   public void setProducts(List<OrderProduct> products) {
      this.products = products;
   }


   /**
    * As with isEdit, the bean property here is includeSalesTax, while the XML element is
    * isIncludeSalesTax.
    */
   public boolean isIncludeSalesTax() {
      return _isIncludeSalesTax;
   }


   public void setIncludeSalesTax(boolean value) {
      this._isIncludeSalesTax = value;
   }


   public String getTotalCost() {
      return _totalCost;
   }


   public void setTotalCost(String value) {
      this._totalCost = value;
   }


   public String getTotalCostTax() {
      return _totalCostTax;
   }


   public void setTotalCostTax(String value) {
      this._totalCostTax = value;
   }


   public String getTotalCostInsurance() {
      return _totalCostInsurance;
   }


   public void setTotalCostInsurance(String value) {
      this._totalCostInsurance = value;
   }


   public String getCostShipping() {
      return _costShipping;
   }


   public void setCostShipping(String value) {
      this._costShipping = value;
   }


   public String getCostTotal() {
      return _costTotal;
   }


   public void setCostTotal(String value) {
      this._costTotal = value;
   }


   public String getTotalQuote() {
      return _totalQuote;
   }


   public void setTotalQuote(String value) {
      this._totalQuote = value;
   }


   public String getTotalQuoteTax() {
      return _totalQuoteTax;
   }


   public void setTotalQuoteTax(String value) {
      this._totalQuoteTax = value;
   }


   public String getTotalQuotePremium() {
      return _totalQuotePremium;
   }


   public void setTotalQuotePremium(String value) {
      this._totalQuotePremium = value;
   }


   public String getQuoteShipping() {
      return _quoteShipping;
   }


   public void setQuoteShipping(String value) {
      this._quoteShipping = value;
   }


   public String getQuoteTotal() {
      return _quoteTotal;
   }


   public void setQuoteTotal(String value) {
      this._quoteTotal = value;
   }


   public String getRevenueClassification() {
      return _revenueClassification;
   }


   public void setRevenueClassification(String value) {
      this._revenueClassification = value;
   }


   public String getRevenueClassificationPolicy() {
      return _revenueClassificationPolicy;
   }


   public void setRevenueClassificationPolicy(String value) {
      this._revenueClassificationPolicy = value;
   }


   public String getExpectedRevenue() {
      return _expectedRevenue;
   }


   public void setExpectedRevenue(String value) {
      this._expectedRevenue = value;
   }


   public String getSalesCommission() {
      return _salesCommission;
   }


   public void setSalesCommission(String value) {
      this._salesCommission = value;
   }


   public String getExpectedExpenditure() {
      return _expectedExpenditure;
   }


   public void setExpectedExpenditure(String value) {
      this._expectedExpenditure = value;
   }


   public String getExpectedProfit() {
      return _expectedProfit;
   }


   public void setExpectedProfit(String value) {
      this._expectedProfit = value;
   }


   /**
    * A deserialized record always had a rate element. However, setRate accepts null, and Simple
    * rejects a null value for a required element when writing this object back to XML.
    */
   public String getRate() {
      return _rate;
   }


   public void setRate(String value) {
      this._rate = value;
   }


   /**
    * Shares the list the same way getProducts does: callers get the stored list, or null when no
    * phaseList wrapper was present.
    */
   public List<ApprovalPhase> getPhaseList() {
      return phaseList;
   }


   public void setPhaseList(List<ApprovalPhase> phaseList) {
      this.phaseList = phaseList;
   }


   public String getStatusType() {
      return _statusType;
   }


   public void setStatusType(String value) {
      this._statusType = value;
   }


   public String getApproverListId() {
      return _approverListId;
   }


   public void setApproverListId(String value) {
      this._approverListId = value;
   }


   public String getDefaultId() {
      return _defaultId;
   }


   public void setDefaultId(String value) {
      this._defaultId = value;
   }


   public String getButtonKey() {
      return _buttonKey;
   }


   public void setButtonKey(String value) {
      this._buttonKey = value;
   }


   public String getSubmitUser() {
      return _submitUser;
   }


   public void setSubmitUser(String value) {
      this._submitUser = value;
   }


   /**
    * Submit time is kept as the sent text, with no clock or time-zone conversion here.
    */
   public String getSubmitTime() {
      return _submitTime;
   }


   public void setSubmitTime(String value) {
      this._submitTime = value;
   }


   /**
    * Last accessor pair: like the other id fields, the value is opaque text and is never checked
    * against revenueClassification.
    */
   public String getRevenueClassificationId() {
      return _revenueClassificationId;
   }


   public void setRevenueClassificationId(String value) {
      this._revenueClassificationId = value;
   }

   
}
