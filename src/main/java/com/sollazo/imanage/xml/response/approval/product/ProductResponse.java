/*
 * Maps a retValue response for product approval and answers the ApprovalMsgXmlResponse2 queries by
 * reading through the record, then the product. The submit getters and getApprovalInformation
 * return null when either level is missing, and the phase-list methods read and write the
 * record's list, giving null or doing nothing when there is no record.
 */
package com.sollazo.imanage.xml.response.approval.product;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProductResponse extends ApprovalMsgXmlResponse2 {
    /**
     * Optional, so this is null when the response has no record element.
     */
    @Element(name = "record" ,required = false)
    private ProductRecord _record;

    public ProductRecord getRecord() {
        return _record;
    }

    public void setRecord(ProductRecord record) {
        this._record = record;
    }

    @Override
    public String getSubmitUser() {
		if (getRecord() == null) {
			return null;
		}
		
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitUser() : null;
	}

	@Override
	public String getSubmitTime() {
		if (getRecord() == null) {
			return null;
		}
		
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitTime() : null;
	}

	@Override
	public String getSubmitComment() {
		if (getRecord() == null) {
			return null;
		}
		
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitComment() : null;
	}

	/**
	 * Starts from an empty string, so a missing record or product yields "" rather than null.
	 */
	@Override
	public String getBottonKey() {
		String key = "";
		if (getRecord() != null && getRecord().getApprovalInfo() != null) {
			key = getRecord().getApprovalInfo().getButtonKey();
		}
		return key;
	}

	/**
	 * Delegates straight to the record; without a record the getter gives null and the setter does
	 * nothing.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _record == null ? null : _record.getApprovalPhaseList();
	}

	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> list) {
		if (_record != null)
			_record.setApprovalPhaseList(list);
	}

	@Override
	public ApprovalInformation getApprovalInformation()
	{
		if (getRecord() == null) {
			return null;
		}
		
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getApprovalInformation() : null;
	}
}
