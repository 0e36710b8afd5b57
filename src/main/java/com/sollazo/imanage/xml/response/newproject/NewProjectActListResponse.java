/*
 * Maps the <retValue> root of an activity list reply, adding one optional <record> read into
 * NewProjectActListRecord on top of XmlResponse's own mapping; when the reply has no <record>,
 * getRecord() returns null.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class NewProjectActListResponse extends XmlResponse
{
    public NewProjectActListResponse()
    {
    }

    public NewProjectActListRecord getRecord()
    {
        return record;
    }

    public void setRecord(NewProjectActListRecord record)
    {
        this.record = record;
    }

    @Element(name = "record", required = false)
    private NewProjectActListRecord record;
    
}
