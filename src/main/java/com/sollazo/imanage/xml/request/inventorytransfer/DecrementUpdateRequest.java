/*
 * Carries the header values of an rcvId record as optional string elements of a reqValue document
 * for Simple XML. These are its name, number, date, description, responsible and receiver strings,
 * a default approver group id and the approvers. Every field starts null and only non-null fields
 * are written, so a caller sends just the values it sets.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementUpdateRequest extends XmlRequest {
	/**
	 * approvers is one string; this class does not split, count or validate the entries inside it.
	 */
	@Element(name = "approvers", required = false)
	private String _approvers;
 
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;

	@Element(name = "description", required = false)
	private String _description;
	
	/**
	 * rcvDate is text that is never parsed here, so its format is whatever the caller passes in.
	 */
	@Element(name = "rcvDate", required = false)
	private String _rcvDate;
	
	@Element(name = "rcvId", required = false)
	private String _rcvId;
    
	@Element(name = "rcvName", required = false)
	private String _rcvName;
 
	@Element(name = "rcvNo", required = false)
	private String _rcvNo;
	
	/**
	 * receiverStr and responsibleStr are stored and returned unchanged.
	 */
	@Element(name = "receiverStr", required = false)
	private String _receiverStr;
	
	@Element(name = "responsibleStr", required = false)
	private String _responsibleStr;
	
	
	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

	public String getRcvName() {
		return _rcvName;
	}

	public void setRcvName(String value) {
		_rcvName = value;
	}

	public String getRcvNo() {
		return _rcvNo;
	}

	public void setRcvNo(String value) {
		_rcvNo = value;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String value) {
		_description = value;
	}

	public String getResponsibleStr() {
		return _responsibleStr;
	}

	public void setResponsibleStr(String value) {
		_responsibleStr = value;
	}

	public String getReceiverStr() {
		return _receiverStr;
	}

	public void setReceiverStr(String value) {
		_receiverStr = value;
	}

	public String getRcvDate() {
		return _rcvDate;
	}

	public void setRcvDate(String value) {
		_rcvDate = value;
	}

	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String value) {
		_defaultApproverGroupId = value;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String value) {
		_approvers = value;
	}

}
