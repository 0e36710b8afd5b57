/*
 * Request body that pairs an expenseId with an optional list of ExpensePayItem under a reqValue
 * root. The list is written as a payItems wrapper, and each entry is serialized by its own class
 * mapping.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.expense.ExpensePayItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpensePayMethodRequest extends XmlListRequest {
    @Element(name = "expenseId", required = false)
    private String _expenseId;

    /**
     * The caller's list is stored by reference, with no copy. Changes made to it after the setter
     * call are still seen when the request is serialized. A null list writes no payItems element.
     */
    @ElementList(name = "payItems", required = false)
    private List<ExpensePayItem> _payItems;

    public List<ExpensePayItem> getPayItems() {
        return _payItems;
    }

    public void setPayItems(List<ExpensePayItem>  payItems) {
        _payItems = payItems;
    }

    public String getExpenseId() {
        return _expenseId;
    }

    public void setExpenseId(String expenseId) {
        _expenseId = expenseId;
    }
}
