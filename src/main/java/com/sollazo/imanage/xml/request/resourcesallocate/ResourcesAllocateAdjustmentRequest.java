/*
 * Carries a single optional allocationId inside a reqValue root element; Simple XML writes it as
 * the allocationId child when set and leaves the element out when the field is null.
 */
package com.sollazo.imanage.xml.request.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ResourcesAllocateAdjustmentRequest extends XmlRequest
{
	@ImanageAPIDescription(des = "ID")
	@Element(name = "allocationId", required = false)
	private String _allocationId;

	public String getAllocationId()
	{
		return _allocationId;
	}

	public void setAllocationId(String value)
	{
		this._allocationId = value;
	}
}
