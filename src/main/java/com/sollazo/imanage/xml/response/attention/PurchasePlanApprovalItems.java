/*
 * Items block of a purchase plan approval: an optional total amount string and an optional
 * itemList of PurchasePlanItem entries, both null when their tags are missing.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "items")
public class PurchasePlanApprovalItems extends BusinessBaseModel {

  @Element(name = "totalAmount", required = false)
  private String _totalAmount;

  @ElementList(name = "itemList", required = false)
  private List<PurchasePlanItem> _item;

  public String getTotalAmount() {
    return _totalAmount;
  }

  public void setTotalAmount(final String totalAmount) {
    _totalAmount = totalAmount;
  }

  public List<PurchasePlanItem> getItems() {
    return _item;
  }

  public void setItems(final List<PurchasePlanItem> items) {
    _item = items;
  }

  /**
   * Returns null since the block has no name of its own; any caller that shows model names must
   * allow for null.
   */
  @Override
  public String getName() {
    return null;
  }
}
