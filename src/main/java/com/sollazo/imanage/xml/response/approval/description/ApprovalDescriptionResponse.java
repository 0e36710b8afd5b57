/*
 * Wraps the approval-description reply: a retValue element whose optional record child is parsed
 * into an ApprovalDescriptionRecord, or left null when that child is absent.
 */
package com.sollazo.imanage.xml.response.approval.description;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ApprovalDescriptionResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ApprovalDescriptionRecord record;

    public ApprovalDescriptionRecord getRecord() {
        return record;
    }

    public void setRecord(ApprovalDescriptionRecord record) {
        this.record = record;
    }

}
