/*
 * Wraps a retValue response that carries at most one custom form record, which stays null when the
 * record element is absent.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CustomFormInfoResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private CustomFormInfoRecord record;

    public CustomFormInfoRecord getRecord() {
        return record;
    }

    public void setRecord(CustomFormInfoRecord record) {
        this.record = record;
    }
}
