/*
 * Top-level XML reply for a project list request, with root retValue, exposing the optional
 * NewProjectProListRecord under record; a missing record leaves it null.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class NewProjectProListResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private NewProjectProListRecord _record;

    public NewProjectProListRecord getRecord() {
        return _record;
    }

    public void setRecord(NewProjectProListRecord record) {
        _record = record;
    }
}
