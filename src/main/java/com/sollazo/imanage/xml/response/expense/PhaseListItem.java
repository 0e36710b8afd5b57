/*
 * Represents one phase element as an id, a name and an optional nested list of approvers, all
 * bound by Simple XML through the annotated fields.
 */
package com.sollazo.imanage.xml.response.expense;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "phase")
public class PhaseListItem implements Serializable
{
	private static final long serialVersionUID = 6542725334064104945L;

	@Element(name = "phaseId", required = false)
	private String _phaseId;

	@Element(name = "phaseName", required = false)
	private String _phaseName;

	/**
	 * Read from an approverList wrapper element whose children become ApproverListItem objects.
	 * When the wrapper is absent the field stays null, not an empty list, so check for null before
	 * iterating.
	 */
	@ElementList(name = "approverList", required = false)
	private List<ApproverListItem> _approverList;

	public String getPhaseId()
	{
		return _phaseId;
	}

	public void setPhaseId(String phaseId)
	{
		this._phaseId = phaseId;
	}

	public String getPhaseName()
	{
		return _phaseName;
	}

	public void setPhaseName(String phaseName)
	{
		this._phaseName = phaseName;
	}

	public List<ApproverListItem> getApproverList()
	{
		return _approverList;
	}

	public void setApproverList(List<ApproverListItem> approverList)
	{
		this._approverList = approverList;
	}
}
