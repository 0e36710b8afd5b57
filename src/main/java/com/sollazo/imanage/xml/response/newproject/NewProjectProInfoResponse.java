/*
 * Top-level XML reply for a project detail request, with root element retValue, carrying at most
 * one NewProjectProInfoRecord from a child named record.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class NewProjectProInfoResponse extends XmlResponse {

    /**
     * Optional, so a reply with no record element parses successfully and leaves this null;
     * callers must check before reading fields.
     */
    @Element(name = "record", required = false)
    private NewProjectProInfoRecord record;

    public NewProjectProInfoRecord getRecord() {
        return record;
    }

    public void setRecord(NewProjectProInfoRecord record) {
        this.record = record;
    }
}
