/*
 * Maps the record element of a purchase order approval response: order header text (status,
 * supplier, dates, currency, charge group and similar), the nested items block and the approver
 * list. Every element is optional, so any missing tag leaves its field null. Values stay as the
 * raw text the XML carried; dates and flags are not parsed here.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("serial")
@Root(name = "record")
public class PurchaseOrderApprovalRecord extends BusinessBaseModel {

  @Element(name = "name", required = false)
  private String _name;

  @Element(name = "status", required = false)
  private String _status;

  @Element(name = "responsiblePersons", required = false)
  private String _responsiblePersons;

  @Element(name = "responsibleGroups", required = false)
  private String _responsibleGroups;

  /**
   * The approverNames element lands here as one string, separate from the structured approvers
   * list in _approversList; the two are parsed independently and nothing keeps them consistent.
   */
  @Element(name = "approverNames", required = false)
  private String _approvers;

  @Element(name = "costClassification", required = false)
  private String _costClassification;

  @Element(name = "supplier", required = false)
  private String _supplier;

  @Element(name = "contacts", required = false)
  private String _contacts;

  @Element(name = "receiver", required = false)
  private String _receiver;

  @Element(name = "orderDate", required = false)
  private String _orderDate;

  @Element(name = "chargeToGroup", required = false)
  private String _chargeToGroup;

  @Element(name = "backDateOrder", required = false)
  private String _backDateOrder;

  @Element(name = "currencyName", required = false)
  private String _currencyName;

  /**
   * Nested block with the totals and line items; it is null when the response omits items, so
   * reaching the line list through getItems().getItems() needs two null checks.
   */
  @Element(name = "items", required = false)
  private PurchaseOrderApprovalItems _items;

  /**
   * Wrapper element approvers whose entries are parsed as Approver objects; it stays null, not
   * empty, when the wrapper is absent.
   */
  @ElementList(name = "approvers", required = false)
  private List<Approver> _approversList;

  /**
   * Returns the record's name element, which serves as the model name; it is null if the name tag
   * was missing.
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

  public String getApprovers() {
    return _approvers;
  }

  public void setApprovers(final String approvers) {
    _approvers = approvers;
  }

  public String getSupplier() {
    return _supplier;
  }

  public void setSupplier(final String supplier) {
    _supplier = supplier;
  }

  public String getContacts() {
    return _contacts;
  }

  public void setContacts(final String contacts) {
    _contacts = contacts;
  }

  public String getReceiver() {
    return _receiver;
  }

  public void setReceiver(final String receiver) {
    _receiver = receiver;
  }

  public String getOrderDate() {
    return _orderDate;
  }

  public void setOrderDate(final String orderDate) {
    _orderDate = orderDate;
  }

  public String getBackDateOrder() {
    return _backDateOrder;
  }

  public void setBackDateOrder(final String backDateOrder) {
    _backDateOrder = backDateOrder;
  }

  public String getCurrencyName() {
    return _currencyName;
  }

  public void setCurrencyName(final String currencyName) {
    _currencyName = currencyName;
  }

  public String getChargeToGroup() {
    return _chargeToGroup;
  }

  public void setChargeToGroup(final String chargeToGroup) {
    _chargeToGroup = chargeToGroup;
  }

  public String getCostClassification() {
    return _costClassification;
  }

  public void setCostClassification(final String costClassification) {
    _costClassification = costClassification;
  }

  /**
   * Returns the parsed object itself, so changes made through it affect this record.
   */
  public PurchaseOrderApprovalItems getItems() {
    return _items;
  }

  public void setItems(final PurchaseOrderApprovalItems items) {
    _items = items;
  }

  public List<Approver> getApproversList() {
    return _approversList;
  }

  public void setApproversList(final List<Approver> approversList) {
    _approversList = approversList;
  }
}
