/*
 * Maps the <retValue> reply that lists a business trip's detail rows, together with list-level
 * edit and sign flags and approval data. The rows come as BusinessTripNewDetailItem objects inside
 * a <records> wrapper. Every element is optional, and any missing one leaves its field null.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripNewDetailListResponse extends XmlResponse
{
	/**
	 * Kept as the raw text sent in the reply; callers must compare the string themselves.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	/**
	 * Read from a wrapping <records> element; an absent wrapper leaves this null rather than an
	 * empty list, so check for null before looping over the rows.
	 */
	@ElementList(name = "records", required = false)
	private List<BusinessTripNewDetailItem> _records;
	/**
	 * Approval data for the list as a whole, apart from the approval block each
	 * BusinessTripNewDetailItem may carry.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	/**
	 * Raw text, like editAllowed.
	 */
	@Element(name = "signAllowed", required = false)
	private String _signAllowed;

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed()
	{
		return _editAllowed;
	}

	/**
	 * @param editAllowed
	 *            the editAllowed to set
	 */
	public void setEditAllowed(String editAllowed)
	{
		_editAllowed = editAllowed;
	}

	/**
	 * @return the _records
	 */
	public List<BusinessTripNewDetailItem> getRecords()
	{
		return _records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<BusinessTripNewDetailItem> records)
	{
		_records = records;
	}

	/**
	 * @return the _approvalAboutInformation
	 */
	public ApprovalAboutInformation getApprovalAboutInformation()
	{
		return _approvalAboutInformation;
	}

	/**
	 * @param approvalAboutInformation
	 *            the approvalAboutInformation to set
	 */
	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation)
	{
		_approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * @return the _signAllowed
	 */
	public String getSignAllowed()
	{
		return _signAllowed;
	}

	/**
	 * @param signAllowed
	 *            the signAllowed to set
	 */
	public void setSignAllowed(String signAllowed)
	{
		_signAllowed = signAllowed;
	}
}
