/*
 * Maps the record element of a purchase plan approval response: plan header text such as status,
 * type, currency, dates, quotation and group, plus the nested items block and the approver list.
 * Unlike the purchase order record, approverNames and items carry no required=false, so Simple XML
 * fails the whole parse when either tag is missing. Every other element may be absent and then
 * stays null.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PurchasePlanApprovalRecord extends BusinessBaseModel {

  @Element(name = "name", required = false)
  private String _name;

  @Element(name = "status", required = false)
  private String _status;

  @Element(name = "type", required = false)
  private String _type;

  @Element(name = "currencyName", required = false)
  private String _currencyName;

  @Element(name = "responsiblePersons", required = false)
  private String _responsiblePersons;

  @Element(name = "responsibleGroups", required = false)
  private String _responsibleGroups;

  /**
   * Start, finished and delivery dates are kept as raw text; no format is enforced here.
   */
  @Element(name = "startDate", required = false)
  private String _startDate;

  @Element(name = "finishedDate", required = false)
  private String _finishedDate;

  /**
   * The id element maps here and is exposed through getID and setID.
   */
  @Element(name = "id", required = false)
  private String _iD;

  @Element(name = "quotation", required = false)
  private String _quotation;

  @Element(name = "deliveryDate", required = false)
  private String _deliveryDate;

  @Element(name = "group", required = false)
  private String _group;

  /**
   * Required element: a record without approverNames is rejected. The names arrive as one string,
   * parsed apart from the structured approvers list below.
   */
  @Element(name = "approverNames")
  private String _approvers;

  /**
   * Also required, so getItems is never null on a record read from XML, though it can be after
   * setItems(null) or on a record built in code.
   */
  @Element(name = "items")
  private PurchasePlanApprovalItems _items;

  /**
   * Optional wrapper of Approver entries; it is null rather than empty when absent.
   */
  @ElementList(name = "approvers", required = false)
  private List<Approver> _approversList;

  /**
   * Returns the name element, which also serves as the model's name.
   */
  public String getName() {
    return _name;
  }

  public void setName(final String name) {
    _name = name;
  }

  public String getStatus() {
    return _status;
  }

  public void setStatus(final String status) {
    _status = status;
  }

  public String getType() {
    return _type;
  }

  public void setType(final String type) {
    _type = type;
  }

  public String getCurrencyName() {
    return _currencyName;
  }

  public void setCurrencyName(final String currencyName) {
    _currencyName = currencyName;
  }

  public String getResponsiblePersons() {
    return _responsiblePersons;
  }

  public void setResponsiblePersons(final String responsiblePersons) {
    _responsiblePersons = responsiblePersons;
  }

  public String getResponsibleGroups() {
    return _responsibleGroups;
  }

  public void setResponsibleGroups(final String responsibleGroups) {
    _responsibleGroups = responsibleGroups;
  }

  public String getStartDate() {
    return _startDate;
  }

  public void setStartDate(final String startDate) {
    _startDate = startDate;
  }

  public String getFinishedDate() {
    return _finishedDate;
  }

  public void setFinishedDate(final String finishedDate) {
    _finishedDate = finishedDate;
  }

  public String getID() {
    return _iD;
  }

  public void setID(final String id) {
    _iD = id;
  }

  public String getQuotation() {
    return _quotation;
  }

  public void setQuotation(final String quotation) {
    _quotation = quotation;
  }

  public String getDeliveryDate() {
    return _deliveryDate;
  }

  public void setDeliveryDate(final String deliveryDate) {
    _deliveryDate = deliveryDate;
  }

  public String getGroup() {
    return _group;
  }

  public void setGroup(final String group) {
    _group = group;
  }

  public String getApprovers() {
    return _approvers;
  }

  public void setApprovers(final String approvers) {
    _approvers = approvers;
  }

  public PurchasePlanApprovalItems getItems() {
    return _items;
  }

  public void setItems(final PurchasePlanApprovalItems items) {
    _items = items;
  }

  public List<Approver> getApproversList() {
    return _approversList;
  }

  public void setApproversList(final List<Approver> approvers) {
    _approversList = approvers;
  }
}
