/*
 * Sends a single optional receivedId under a reqValue root. A null id is left out of the XML
 * instead of failing here.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedDeleteRequest extends XmlRequest {

    @Element(name = "receivedId", required = false)
    private String _receivedId;

    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

}
