/*
 * List-style query filter for sales orders: ID number, responsible group IDs, sales responsible,
 * client phone, a fromDate and toDate range, and statuses, all optional strings under reqValue.
 * Fields left null are left out of the XML. One field, quotationRespGroups, has no Simple XML
 * annotation, so it is never written to or read from the XML and only holds a value on the object
 * through its getter and setter.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesOrderListRequest extends XmlListRequest
{
	@Element(name = "clientPhone", required = false)
	private String _clientPhone;
	/**
	 * fromDate and toDate are independent optional strings; either can be set alone, and nothing
	 * checks that fromDate comes before toDate.
	 */
	@Element(name = "fromDate", required = false)
	private String _fromDate;
	@Element(name = "idNumber", required = false)
	private String _idNumber;
	@Element(name = "quotationRespGroupIds", required = false)
	private String _quotationRespGroupIds;
	/**
	 * Unannotated, so Simple XML skips it and it never appears on the wire.
	 */
	private String _quotationRespGroups;
	@Element(name = "quotationSaleResp", required = false)
	private String _quotationSaleResp;
	@Element(name = "statuses", required = false)
	private String _statuses;
	@Element(name = "toDate", required = false)
	private String _toDate;

	public String getIdNumber()
	{
		return _idNumber;
	}

	public void setIdNumber(String value)
	{
		this._idNumber = value;
	}

	public String getQuotationRespGroupIds()
	{
		return _quotationRespGroupIds;
	}

	public void setQuotationRespGroupIds(String value)
	{
		this._quotationRespGroupIds = value;
	}

	public String getQuotationSaleResp()
	{
		return _quotationSaleResp;
	}

	public void setQuotationSaleResp(String value)
	{
		this._quotationSaleResp = value;
	}

	public String getClientPhone()
	{
		return _clientPhone;
	}

	public void setClientPhone(String value)
	{
		this._clientPhone = value;
	}

	public String getFromDate()
	{
		return _fromDate;
	}

	public void setFromDate(String value)
	{
		this._fromDate = value;
	}

	public String getToDate()
	{
		return _toDate;
	}

	public void setToDate(String value)
	{
		this._toDate = value;
	}

	public String getStatuses()
	{
		return _statuses;
	}

	public void setStatuses(String value)
	{
		this._statuses = value;
	}

	public String getQuotationRespGroups()
	{
		return _quotationRespGroups;
	}

	/**
	 * Changes only local state; the value has no effect on the serialized request.
	 */
	public void setQuotationRespGroups(String value)
	{
		this._quotationRespGroups = value;
	}
}
