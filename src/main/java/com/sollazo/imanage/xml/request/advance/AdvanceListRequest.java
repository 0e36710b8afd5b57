/*
 * Filters an advance list query sent as reqValue XML by expense number, a first-load flag, request
 * type, a from/to date range, search status, purpose and user name. Each filter is an optional
 * String that is omitted when null.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvanceListRequest extends XmlListRequest {
	@Element(name="expenseNo",required=false)
	private String _expenseNo;
	
	/**
	 * isFirst is a String, not a boolean, so whatever text the caller sets is sent as written, and
	 * null drops the element.
	 */
	@Element(name="isFirst",required=false)
	private String _isFirst;
	
	@Element(name="requestTypeId",required=false)
	private String _requestTypeId;
	
	/**
	 * Has no Simple XML annotation, so it is never written to the XML; it only travels with the
	 * object, while requestTypeId is the value actually sent.
	 */
	private String _requestTypeName;

	/**
	 * fromDate and toDate are plain Strings; neither their format nor their order is checked here,
	 * so the caller must supply text the server accepts.
	 */
	@Element(name="fromDate",required=false)
	private String _fromDate;
	
	@Element(name="toDate",required=false)
	private String _toDate;
	
	@Element(name="searchStatus",required=false)
	private String _searchStatus;

	@Element(name="purpose",required=false)
	private String _purpose;
	
	@Element(name="userName",required=false)
	private String _userName;
	
	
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
