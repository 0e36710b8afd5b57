/*
 * Maps the <retValue> reply that lists business trips as BusinessTripNewItem rows, along with one
 * approveAllowed flag. Missing elements leave their fields null.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripNewListResponse extends XmlResponse
{
	/**
	 * The element is spelled "approveAllowed", unlike the "approvalAllowed" in
	 * BusinessTripNewInfoItem; each must match its own reply exactly.
	 */
	@Element(name = "approveAllowed", required = false)
	private String _approveAllowed;
	/**
	 * Filled from a <records> wrapper; null, not empty, when the wrapper is missing.
	 */
	@ElementList(name = "records", required = false)
	private List<BusinessTripNewItem> _records;

	/**
	 * @return the _records
	 */
	public List<BusinessTripNewItem> getRecords()
	{
		return _records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<BusinessTripNewItem> records)
	{
		_records = records;
	}

	/**
	 * @return the _approveAllowed
	 */
	public String getApproveAllowed()
	{
		return _approveAllowed;
	}

	/**
	 * @param approveAllowed
	 *            the approveAllowed to set
	 */
	public void setApproveAllowed(String approveAllowed)
	{
		_approveAllowed = approveAllowed;
	}
}
