/*
 * Maps the <retValue> root of an activity approval reply, adding an optional <record> read into
 * ActivityApprovalRecord on top of whatever XmlResponse maps; without <record>, getRecord()
 * returns null.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ActivityApprovalResponse extends XmlResponse{

    public ActivityApprovalResponse()
    {
    }

    public ActivityApprovalRecord getRecord()
    {
        return record;
    }

    public void setRecord(ActivityApprovalRecord record)
    {
        this.record = record;
    }

    @Element(name="record", required=false)
    private ActivityApprovalRecord record;
}
