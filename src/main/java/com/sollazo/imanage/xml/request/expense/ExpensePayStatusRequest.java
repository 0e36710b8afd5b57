/*
 * Request body under a reqValue root that carries an expenseId, a status and a reason as three
 * optional string elements. Any of them left null is dropped from the XML.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpensePayStatusRequest  extends XmlListRequest {
    @Element(name = "expenseId", required = false)
    private String _expenseId;

    /**
     * The status is free text. No set of allowed values is enforced here, and the reason is not
     * tied to any particular status.
     */
    @Element(name = "status", required = false)
    private String _status;

    @Element(name = "reason", required = false)
    private String _reason;

    public String getExpenseId() {
        return _expenseId;
    }

    public void setExpenseId(String expenseId) {
        _expenseId = expenseId;
    }

    public String getReason() {
        return _reason;
    }

    public void setReason(String reason) {
        _reason = reason;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }
}
