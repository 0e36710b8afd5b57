/*
 * Request body for a single quotation, holding the quotation ID plus date, responsible group,
 * sales responsible, client and vehicle-type fields. All eight fields are optional strings mapped
 * to same-named children of reqValue, and any left null is dropped from the XML. The setters store
 * values directly, so the object can be filled in any order.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesOrderInfoRequest extends XmlRequest
{
	@Element(name = "clientPhone", required = false)
	private String _clientPhone;
	@Element(name = "clientRemark", required = false)
	private String _clientRemark;
	/**
	 * Plural ID fields such as this one and quotationRespGroupIds are single strings; several
	 * values have to fit into one string before setting, since no splitting or joining happens
	 * here.
	 */
	@Element(name = "quotationClientIds", required = false)
	private String _quotationClientIds;
	/**
	 * The date is kept as a raw string with no parsing or format check.
	 */
	@Element(name = "quotationDate", required = false)
	private String _quotationDate;
	@Element(name = "quotationId", required = false)
	private String _quotationId;
	@Element(name = "quotationRespGroupIds", required = false)
	private String _quotationRespGroupIds;
	@Element(name = "quotationSaleResp", required = false)
	private String _quotationSaleResp;
	/**
	 * Optional like the rest and written only when set.
	 */
	@Element(name = "vipCarTypeId", required = false)
	private String _vipCarTypeId;

	public String getQuotationId()
	{
		return _quotationId;
	}

	public void setQuotationId(String value)
	{
		this._quotationId = value;
	}

	public String getQuotationDate()
	{
		return _quotationDate;
	}

	public void setQuotationDate(String value)
	{
		this._quotationDate = value;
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

	public String getQuotationClientIds()
	{
		return _quotationClientIds;
	}

	public void setQuotationClientIds(String value)
	{
		this._quotationClientIds = value;
	}

	public String getVipCarTypeId()
	{
		return _vipCarTypeId;
	}

	public void setVipCarTypeId(String value)
	{
		this._vipCarTypeId = value;
	}

	public String getClientRemark()
	{
		return _clientRemark;
	}

	public void setClientRemark(String value)
	{
		this._clientRemark = value;
	}
}
