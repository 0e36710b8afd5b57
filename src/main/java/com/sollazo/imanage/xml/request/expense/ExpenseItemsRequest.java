/*
 * Request body under a reqValue root that sends an expenseId together with up to three separate
 * lists of ExpensecostItem. Each list is written under its own wrapper name, so the receiver can
 * tell the three groups apart even though they share one item type.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.expense.ExpensecostItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpenseItemsRequest extends XmlListRequest {
    @Element(name = "expenseId", required = false)
    private String _expenseId;
    /**
     * The three lists are independent. Any of them can be null, in which case it is omitted, or
     * empty, in which case an empty wrapper is written. Nothing here checks that an item belongs
     * in only one list.
     */
    @ElementList(name = "expenseItems1", required = false)
    private List<ExpensecostItem> _expenseItems1;
    @ElementList(name = "expenseItems2", required = false)
    private List<ExpensecostItem> _expenseItems2;
    @ElementList(name = "expenseItems3", required = false)
    private List<ExpensecostItem> _expenseItems3;

    public String getExpenseId() {
        return _expenseId;
    }

    public void setExpenseId(String expenseId) {
        _expenseId = expenseId;
    }

    public List<ExpensecostItem> getExpenseItems1() {
        return _expenseItems1;
    }

    public void setExpenseItems1(List<ExpensecostItem> expenseItems1) {
        _expenseItems1 = expenseItems1;
    }

    public List<ExpensecostItem> getExpenseItems2() {
        return _expenseItems2;
    }

    public void setExpenseItems2(List<ExpensecostItem> expenseItems2) {
        _expenseItems2 = expenseItems2;
    }

    public List<ExpensecostItem> getExpenseItems3() {
        return _expenseItems3;
    }

    public void setExpenseItems3(List<ExpensecostItem> expenseItems3) {
        _expenseItems3 = expenseItems3;
    }
}
