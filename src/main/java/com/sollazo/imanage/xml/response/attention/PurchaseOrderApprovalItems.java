/*
 * Models the items block of a purchase order approval: the tax flag, tax, insurance, shipping and
 * total amount as text, plus the itemList of PurchaseOrderItem lines. All elements are optional
 * and amounts stay unparsed strings, so callers must convert them and check them for null.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@SuppressWarnings("serial")
@Root(name = "items")
public class PurchaseOrderApprovalItems extends BusinessBaseModel {

  @Element(name = "taxIncluded", required = false)
  private String _taxIncluded;

  @Element(name = "tax", required = false)
  private String _tax;

  @Element(name = "insurance", required = false)
  private String _insurance;

  @Element(name = "shipping", required = false)
  private String _shipping;

  @Element(name = "totalAmount", required = false)
  private String _totalAmount;

  /**
   * Backs both getItem/setItem and getItems/setItems; writing through either pair replaces the
   * list the other pair sees.
   */
  @ElementList(name = "itemList", required = false)
  private List<PurchaseOrderItem> _item;

  public String getTaxIncluded() {
    return _taxIncluded;
  }

  public void setTaxIncluded(final String taxIncluded) {
    _taxIncluded = taxIncluded;
  }

  public String getTax() {
    return _tax;
  }

  public void setTax(final String tax) {
    _tax = tax;
  }

  public String getInsurance() {
    return _insurance;
  }

  public void setInsurance(final String insurance) {
    _insurance = insurance;
  }

  public String getShipping() {
    return _shipping;
  }

  public void setShipping(final String shipping) {
    _shipping = shipping;
  }

  public List<PurchaseOrderItem> getItem() {
    return _item;
  }

  public void setItem(final List<PurchaseOrderItem> item) {
    _item = item;
  }

  public String getTotalAmount() {
    return _totalAmount;
  }

  public void setTotalAmount(final String totalAmount) {
    _totalAmount = totalAmount;
  }

  public List<PurchaseOrderItem> getItems() {
    return _item;
  }

  public void setItems(final List<PurchaseOrderItem> items) {
    _item = items;
  }

  /**
   * Returns null because the items block has no name of its own, so code that shows getName must
   * handle that.
   */
  @Override
  public String getName() {
    return null;
  }
}
