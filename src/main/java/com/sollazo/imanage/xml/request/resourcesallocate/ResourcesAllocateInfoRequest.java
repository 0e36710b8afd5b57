/*
 * Request body that names one allocation by allocationId and, for an approve or reject action,
 * carries the extra approval fields. Each field maps to a same-named child of reqValue and every
 * one is optional. A plain lookup can set only allocationId; the rest stay null and are left out
 * of the XML. Setters only store values, and nothing ties the fields together or checks them.
 */
package com.sollazo.imanage.xml.request.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ResourcesAllocateInfoRequest extends XmlRequest
{
	@ImanageAPIDescription(des = "ID")
	@Element(name = "allocationId", required = false)
	private String _allocationId;
	/**
	 * Marked for approval use; held as an opaque string and passed through unchanged.
	 */
	@ImanageAPIDescription(des = "审批用")
	@Element(name = "approveTs", required = false)
	private String _approveTs;
	@ImanageAPIDescription(des = "审批/拒绝加多传参数:comment")
	@Element(name = "comment", required = false)
	private String _comment;
	/**
	 * Described as taking Approve or Reject, but any other string is stored and sent as is because
	 * the setter does no check.
	 */
	@ImanageAPIDescription(des = "审批/拒绝加多传参数：Approve/Reject")
	@Element(name = "op", required = false)
	private String _op;
	@ImanageAPIDescription(des = "审批/拒绝加多传参数")
	@Element(name = "partyId", required = false)
	private String _partyId;
	@ImanageAPIDescription(des = "审批/拒绝加多传参数")
	@Element(name = "userId", required = false)
	private String _userId;

	public String getAllocationId()
	{
		return _allocationId;
	}

	public void setAllocationId(String value)
	{
		this._allocationId = value;
	}

	public String getUserId()
	{
		return _userId;
	}

	public void setUserId(String value)
	{
		this._userId = value;
	}

	public String getPartyId()
	{
		return _partyId;
	}

	public void setPartyId(String value)
	{
		this._partyId = value;
	}

	public String getOp()
	{
		return _op;
	}

	public void setOp(String value)
	{
		this._op = value;
	}

	public String getComment()
	{
		return _comment;
	}

	public void setComment(String value)
	{
		this._comment = value;
	}

	public String getApproveTs()
	{
		return _approveTs;
	}

	public void setApproveTs(String value)
	{
		this._approveTs = value;
	}
}
