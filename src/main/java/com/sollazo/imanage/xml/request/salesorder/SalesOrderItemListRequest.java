/*
 * List-style request that adds one optional quotationId to the fields inherited from
 * XmlListRequest, written as a child of reqValue when non-null.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesOrderItemListRequest extends XmlListRequest
{
	@Element(name = "quotationId", required = false)
	private String _quotationId;

	public String getQuotationId()
	{
		return _quotationId;
	}

	public void setQuotationId(String value)
	{
		this._quotationId = value;
	}
}
