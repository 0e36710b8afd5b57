/*
 * Holds the retValue envelope for the approval attachment reply, adding one optional record
 * element to the fields that XmlResponse defines.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ApprovalAttachmentResponse extends XmlResponse
{

    /**
     * Null when the reply has no record element.
     */
    @Element(name = "record",required = false)
    private ApprovalAttachmentRecord record;

    public ApprovalAttachmentRecord getRecord()
    {
        return record;
    }

    public void setRecord(ApprovalAttachmentRecord record)
    {
        this.record = record;
    }

}
