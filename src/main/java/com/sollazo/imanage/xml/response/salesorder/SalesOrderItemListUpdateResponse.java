/*
 * Maps the <retValue> reply to a line-item update, which carries only the quotation id; getRecords
 * is overridden to always return null, because this reply has no record list.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesOrderItemListUpdateResponse extends XmlListResponse {
	
	@Element(name = "quotationId", required = false)
	private String _quotationId;

	/**
	 * @return the _quotationId
	 */
	public String getQuotationId() {
		return _quotationId;
	}

	/**
	 * @param quotationId the _quotationId to set
	 */
	public void setQuotationId(String quotationId) {
		this._quotationId = quotationId;
	}
	
	/**
	 * Always returns null, so generic code that lists records through XmlListResponse must treat
	 * null as no items.
	 */
	@Override
	public List getRecords() {
		return null;
	}

}
