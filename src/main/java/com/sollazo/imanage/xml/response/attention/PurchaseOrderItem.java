/*
 * Represents one line of a purchase order's itemList: item id, product, type, inventory, quantity,
 * three unit prices and total cost. All are optional text values, so numbers such as quantity or
 * totalCost must be parsed by callers and may be null. getName exposes the product as the model's
 * name.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("serial")
@Root(name = "item")
public class PurchaseOrderItem extends BusinessBaseModel {

  @Element(name = "itemId", required = false)
  private String _itemId;

  @Element(name = "product", required = false)
  private String _product;

  @Element(name = "type", required = false)
  private String _type;

  @Element(name = "inventory", required = false)
  private String _inventory;

  @Element(name = "quantity", required = false)
  private String _quantity;

  /**
   * List, benchmark and discounted unit prices come as separate elements; no relation among them,
   * or with totalCost, is computed or checked here.
   */
  @Element(name = "listUnitPrice", required = false)
  private String _listUnitPrice;

  @Element(name = "benchmarkUnitPrice", required = false)
  private String _benchmarkUnitPrice;

  @Element(name = "discountedUnitPrice", required = false)
  private String _discountedUnitPrice;

  /**
   * Taken as given by the response; this class does not derive it from quantity times a unit
   * price.
   */
  @Element(name = "totalCost", required = false)
  private String _totalCost;

  public String getItemId() {
    return _itemId;
  }

  public void setItemId(final String itemId) {
    _itemId = itemId;
  }

  public String getProduct() {
    return _product;
  }

  public void setProduct(final String product) {
    _product = product;
  }

  public String getType() {
    return _type;
  }

  public void setType(final String type) {
    _type = type;
  }

  public String getInventory() {
    return _inventory;
  }

  public void setInventory(final String inventory) {
    _inventory = inventory;
  }

  public String getQuantity() {
    return _quantity;
  }

  public void setQuantity(final String quantity) {
    _quantity = quantity;
  }

  public String getListUnitPrice() {
    return _listUnitPrice;
  }

  public void setListUnitPrice(final String listUnitPrice) {
    _listUnitPrice = listUnitPrice;
  }

  public String getBenchmarkUnitPrice() {
    return _benchmarkUnitPrice;
  }

  public void setBenchmarkUnitPrice(final String benchmarkUnitPrice) {
    _benchmarkUnitPrice = benchmarkUnitPrice;
  }

  public String getDiscountedUnitPrice() {
    return _discountedUnitPrice;
  }

  public void setDiscountedUnitPrice(final String discountedUnitPrice) {
    _discountedUnitPrice = discountedUnitPrice;
  }

  public String getTotalCost() {
    return _totalCost;
  }

  public void setTotalCost(final String totalCost) {
    _totalCost = totalCost;
  }

  /**
   * The product text serves as the line's name, so an item without a product element has a null
   * name.
   */
  @Override
  public String getName() {
    return _product;
  }
}
