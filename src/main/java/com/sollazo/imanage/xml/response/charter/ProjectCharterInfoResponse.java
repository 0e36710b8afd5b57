/*
 * Maps a retValue root that holds one optional record element onto a ProjectCharterInfoRecord.
 * getRecord returns null when the XML carries no record.
 */
package com.sollazo.imanage.xml.response.charter;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProjectCharterInfoResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ProjectCharterInfoRecord record;

    public ProjectCharterInfoRecord getRecord() {
        return record;
    }

    public void setRecord(ProjectCharterInfoRecord record) {
        this.record = record;
    }

}
