/*
 * Represents the <record> of a business trip approval reply, pairing the approval phase list with
 * the BusinessTripInfo read from its <businessTrip> child. BusinessTripResponse reaches all trip
 * data through this record.
 */
package com.sollazo.imanage.xml.response.approval.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class BusinessTripRecord extends BusinessBaseModel {

	/**
	 * Always returns null; the record has no name of its own.
	 */
	@Override
	public String getName() {
		return null;
	}

	private @ElementList(name = "phaseList", required = false) List<ApprovalPhase> _approvalPhaseList;

	/**
	 * Has no required=false, so Simple XML fails to read a record that lacks <businessTrip>.
	 */
	private @Element(name = "businessTrip") BusinessTripInfo _approvalInfo;

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(
			List<ApprovalPhase> approvalPhaseList) {
		_approvalPhaseList = approvalPhaseList;
	}

	public BusinessTripInfo getApprovalInfo() {
		return _approvalInfo;
	}

	public void setApprovalInfo(BusinessTripInfo businessTripInfo) {
		this._approvalInfo = businessTripInfo;
	}

}
