/*
 * Maps a retValue response for product approval and answers the ApprovalMsgXmlResponse2 queries by
 * reading through the record, then the product. The submit getters and getApprovalInformation
 * return null when either level is missing, while the phase-list methods and getBottonKey reach
 * into the record directly.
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
	 * Starts from an empty string, so a missing product yields "" rather than null. Precondition:
	 * the record must be set, since it is dereferenced without a check.
	 */
	@Override
	public String getBottonKey() {
		String key = "";
		if (getRecord().getApprovalInfo() != null) {
			key = getRecord().getApprovalInfo().getButtonKey();
		}
		return key;
	}

	/**
	 * Delegates straight to the record, so the record must be set before either phase-list method
	 * is called.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _record.getApprovalPhaseList();
	}

	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> list) {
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
