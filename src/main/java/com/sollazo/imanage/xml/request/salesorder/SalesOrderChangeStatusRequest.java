/*
 * Request body naming one quotation and the status value to apply, both sent as optional reqValue
 * children.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesOrderChangeStatusRequest extends XmlRequest
{
	@Element(name = "quotationId", required = false)
	private String _quotationId;
	/**
	 * Despite the plural name this holds one String, sent exactly as set.
	 */
	@Element(name = "statuses", required = false)
	private String _statuses;

	public String getQuotationId()
	{
		return _quotationId;
	}

	public void setQuotationId(String value)
	{
		this._quotationId = value;
	}

	public String getStatuses()
	{
		return _statuses;
	}

	public void setStatuses(String value)
	{
		this._statuses = value;
	}
}
