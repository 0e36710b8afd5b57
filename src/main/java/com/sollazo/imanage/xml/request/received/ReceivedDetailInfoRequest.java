/*
 * Holds one optional receivedDetailId for a reqValue XML request. Its serialized form matches
 * ReceivedDetailDeleteRequest's, so the caller's choice of type decides what it means.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedDetailInfoRequest extends XmlRequest {

    @Element(name = "receivedDetailId", required = false)
    private String _receivedDetailId;

    public String getReceivedDetailId() {
        return _receivedDetailId;
    }

    public void setReceivedDetailId(String value) {
        this._receivedDetailId = value;
    }

}
