/*
 * Maps a retValue root that holds one optional record element onto a
 * ProjectCharterAttachmentRecord. getRecord returns null when the XML carries no record.
 */
package com.sollazo.imanage.xml.response.charter;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProjectCharterAttachmentResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ProjectCharterAttachmentRecord record;

    public ProjectCharterAttachmentRecord getRecord() {
        return record;
    }

    public void setRecord(ProjectCharterAttachmentRecord record) {
        this.record = record;
    }
}
