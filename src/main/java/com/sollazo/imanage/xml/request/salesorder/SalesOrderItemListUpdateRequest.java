/*
 * List-style request that sends a quotation ID and a list of item updates under reqValue. The list
 * is written inside an items wrapper element, and each entry is serialized by the mapping of
 * SalesOrderItemUpdateInfo.
 */
package com.sollazo.imanage.xml.request.salesorder;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemUpdateInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesOrderItemListUpdateRequest extends XmlListRequest
{
	@Element(name = "quotationId", required = false)
	private String _quotationId;
	@ElementList(name = "items", required = false)
	private List<SalesOrderItemUpdateInfo> _records;

	public String getQuotationId()
	{
		return _quotationId;
	}

	public void setQuotationId(String value)
	{
		this._quotationId = value;
	}

	public List<SalesOrderItemUpdateInfo> getRecords()
	{
		return _records;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show up
	 * here and in getRecords; a null list leaves items out.
	 */
	public void setRecords(List<SalesOrderItemUpdateInfo> records)
	{
		_records = records;
	}
}
