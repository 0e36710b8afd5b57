/*
 * Search filter for an expense list, serialized under a reqValue root. Most fields become optional
 * string elements: status, request type, date range, first-call flag, number, purpose and user
 * name. One field, requestTypeName, has no mapping, so it stays on the Java object and never
 * reaches the XML. Any paging fields come from XmlListRequest.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpenseListRequest extends XmlListRequest {
    @Element(name = "searchStatus", required = false)
    private String _searchStatus;

    @Element(name = "requestTypeId", required = false)
    private String _requestTypeId;

    /**
     * fromDate and toDate are plain strings. Nothing here checks their format or that fromDate
     * comes before toDate.
     */
    @Element(name = "fromDate", required = false)
    private String _fromDate;

    @Element(name = "toDate", required = false)
    private String _toDate;

    /**
     * The flag is carried as a String rather than a boolean. Its accepted values are whatever the
     * caller and receiver agree on.
     */
    @Element(name = "isFirst", required = false)
    private String _isFirst;

    @Element(name = "expenseNo", required = false)
    private String _expenseNo;

    @Element(name = "purpose", required = false)
    private String _purpose;

    private String _requestTypeName ;
    @Element(name = "userName", required = false)
    private String _userName ;
    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        this._userName = userName;
    }
    public String getRequestTypeName() {
        return _requestTypeName;
    }

    public void setRequestTypeName(String requestTypeName) {
        this._requestTypeName = requestTypeName;
    }

    public String getPurpose() {
        return _purpose;
    }

    public void setPurpose(String purpose) {
        this._purpose = purpose;
    }

    public String getExpenseNo() {
        return _expenseNo;
    }

    public void setExpenseNo(String expenseNo) {
        this._expenseNo = expenseNo;
    }


    public String getIsFirst() {
        return _isFirst;
    }

    public void setIsFirst(String isFirst) {
        this._isFirst = isFirst;
    }

    public String getRequestTypeId() {
        return _requestTypeId;
    }

    public void setRequestTypeId(String requestTypeId) {
        this._requestTypeId = requestTypeId;
    }

    public String getFromDate() {
        return _fromDate;
    }

    public void setFromDate(String fromDate) {
        this._fromDate = fromDate;
    }

    public String getToDate() {
        return _toDate;
    }

    public void setToDate(String toDate) {
        this._toDate = toDate;
    }

    public String getSearchStatus() {
        return _searchStatus;
    }

    public void setSearchStatus(String searchStatus) {
        this._searchStatus = searchStatus;
    }





}
