/*
 * Represents one line of a purchase plan's itemList: requesting group, requestor, quantity, total
 * cost, target and actual acceptance times, suppliers, the linked purchase order and supplier
 * contract names, and an item id. Every element is optional and kept as text, so a missing tag
 * leaves null and numbers or times must be parsed by the caller.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PurchasePlanItem extends BusinessBaseModel {

  @Element(name = "requestingGroup", required = false)
  private String _requestingGroup;

  /**
   * Also the model's name through getName; it is null when the name tag is absent.
   */
  @Element(name = "name", required = false)
  private String _name;

  @Element(name = "requestor", required = false)
  private String _requestor;

  @Element(name = "quantity", required = false)
  private String _quantity;

  @Element(name = "totalCost", required = false)
  private String _totalCost;

  /**
   * Target and actual acceptance times arrive as separate strings; nothing here compares them or
   * requires the actual one to be set.
   */
  @Element(name = "targetAcceptanceTime", required = false)
  private String _targetAcceptanceTime;

  @Element(name = "actualAcceptanceTime", required = false)
  private String _actualAcceptanceTime;

  /**
   * A single string, so several suppliers, if sent, come as whatever text the response holds; no
   * splitting is done here.
   */
  @Element(name = "suppliers", required = false)
  private String _suppliers;

  /**
   * Purchase order and supplier contract are referenced only by name, not by id or nested object.
   */
  @Element(name = "purchaseOrderName", required = false)
  private String _purchaseOrderName;

  @Element(name = "supplierContractName", required = false)
  private String _supplierContractName;

  /**
   * Identifies the line; getName does not use it and returns the name element instead.
   */
  @Element(name = "itemId", required = false)
  private String _itemId;

  public String getName() {
    return _name;
  }

  public void setName(final String name) {
    _name = name;
  }

  public String getRequestingGroup() {
    return _requestingGroup;
  }

  public void setRequestingGroup(final String requestingGroup) {
    _requestingGroup = requestingGroup;
  }

  public String getRequestor() {
    return _requestor;
  }

  public void setRequestor(final String requestor) {
    _requestor = requestor;
  }

  public String getQuantity() {
    return _quantity;
  }

  public void setQuantity(final String quantity) {
    _quantity = quantity;
  }

  public String getTotalCost() {
    return _totalCost;
  }

  public void setTotalCost(final String totalCost) {
    _totalCost = totalCost;
  }

  public String getTargetAcceptanceTime() {
    return _targetAcceptanceTime;
  }

  public void setTargetAcceptanceTime(final String targetAcceptanceTime) {
    _targetAcceptanceTime = targetAcceptanceTime;
  }

  public String getActualAcceptanceTime() {
    return _actualAcceptanceTime;
  }

  public void setActualAcceptanceTime(final String actualAcceptanceTime) {
    _actualAcceptanceTime = actualAcceptanceTime;
  }

  public String getSuppliers() {
    return _suppliers;
  }

  public void setSuppliers(final String suppliers) {
    _suppliers = suppliers;
  }

  public String getPurchaseOrderName() {
    return _purchaseOrderName;
  }

  public void setPurchaseOrderName(final String purchaseOrderName) {
    _purchaseOrderName = purchaseOrderName;
  }

  public String getSupplierContractName() {
    return _supplierContractName;
  }

  public void setSupplierContractName(final String supplierContractName) {
    _supplierContractName = supplierContractName;
  }

  public String getItemId() {
    return _itemId;
  }

  public void setItemId(final String itemId) {
    _itemId = itemId;
  }

}
