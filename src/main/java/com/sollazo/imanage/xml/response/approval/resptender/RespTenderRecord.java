/*
 * Holds the record element of a tender approval reply: the required response-to-tender info and an
 * optional phase list, which the response class reads and writes through it.
 */
package com.sollazo.imanage.xml.response.approval.resptender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class RespTenderRecord  extends BusinessBaseModel {

	/**
	 * There is no required flag, so Simple treats this element as required, and parsing a record
	 * without it fails.
	 */
	@Element(name="responseToTenderInfo")
	private RespTenderApprovalInfo _respTenderInfo;
	
	@ElementList(name="phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;
	
	
	
	public List<ApprovalPhase> getApprovalPhaseList() {
		return this._approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
	}

	public RespTenderApprovalInfo getRespTenderInfo() {
		return _respTenderInfo;
	}

	public void setRespTenderInfo(RespTenderApprovalInfo tenderInfo) {
		_respTenderInfo = tenderInfo;
	}

	/**
	 * Returns null because the record has no name of its own.
	 */
	@Override
	public String getName() {
		return null;
	}

}
