/*
 * Holds the items block of a purchase-plan record: a total amount kept as raw text and the list of
 * item entries, both optional and so possibly null after parsing.
 */
package com.sollazo.imanage.xml.response.approval.pp;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "items")
public class PurchasePlanApprovalItems extends BusinessBaseModel
{
    @Element(name = "totalAmount" ,required = false)
    private String _totalAmount;

    /**
     * Read from an itemList wrapper element; each child element becomes one PurchasePlanItem.
     */
    @ElementList(name = "itemList" ,required = false)
    private List<PurchasePlanItem> _item;

    public String getTotalAmount()
    {
        return _totalAmount;
    }

    public void setTotalAmount(String totalAmount)
    {
        this._totalAmount = totalAmount;
    }

    public List<PurchasePlanItem> getItems()
    {
        return _item;
    }

    public void setItems(List<PurchasePlanItem> item)
    {
        this._item = item;
    }

    /**
     * The items block has no name element, so getName always returns null.
     */
    @Override
    public String getName()
    {
        return null;
    }

}
