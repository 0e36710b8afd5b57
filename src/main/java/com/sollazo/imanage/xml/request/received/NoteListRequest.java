/*
 * Adds an optional receivedId filter to the inherited list request fields. The XML root is
 * reqValue, and a null id produces no receivedId element.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NoteListRequest extends XmlListRequest {

    @Element(name = "receivedId", required = false)
    private String _receivedId;

    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

}
