/*
 * Holds the retValue envelope for the approval info reply, adding an optional ApprovalInfoRecord
 * to the XmlResponse fields.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ApprovalInfoResponse extends XmlResponse
{
    /**
     * Null when no record element is present.
     */
    @Element(name = "record",required = false)
    private ApprovalInfoRecord _record;

    public ApprovalInfoRecord getRecord()
    {
        return _record;
    }

    public void setRecord(ApprovalInfoRecord record)
    {
        _record = record;
    }

}
