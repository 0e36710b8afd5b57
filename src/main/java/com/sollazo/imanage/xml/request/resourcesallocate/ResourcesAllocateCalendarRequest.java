/*
 * Request body for a list-style call that adds an allocation ID and a start date to the fields
 * inherited from XmlListRequest. Both travel as plain strings under reqValue and are omitted when
 * null.
 */
package com.sollazo.imanage.xml.request.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ResourcesAllocateCalendarRequest extends XmlListRequest
{
	@ImanageAPIDescription(des = "ID")
	@Element(name = "allocationId", required = false)
	private String _allocationId;
	/**
	 * The date stays a string, so its format is whatever the receiving side expects; nothing here
	 * parses or checks it.
	 */
	@ImanageAPIDescription(des = "查询的开始日期")
	@Element(name = "fromDate", required = false)
	private String _fromDate;

	public String getAllocationId()
	{
		return _allocationId;
	}

	public void setAllocationId(String value)
	{
		this._allocationId = value;
	}

	public String getFromDate()
	{
		return _fromDate;
	}

	public void setFromDate(String value)
	{
		this._fromDate = value;
	}
}
