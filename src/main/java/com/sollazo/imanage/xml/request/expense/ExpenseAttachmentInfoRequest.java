/*
 * Request body that Simple XML serializes under a reqValue root, carrying one optional expenseId
 * element that is left out of the output while the field is null.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpenseAttachmentInfoRequest extends XmlRequest {

    @Element(name="expenseId",required = false )
    private String _expenseId;

    public String getExpenseId() {
        return _expenseId;
    }
    public void setExpenseId(String expenseId){
        _expenseId = expenseId;
    }
}
