/*
 * Sends one optional receivedDetailId under a reqValue root. The id is a string, so whatever
 * format the caller supplies passes through unchanged, and null leaves the element out.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

    @Root(name = "reqValue")
    public class ReceivedDetailDeleteRequest extends XmlRequest {

        @Element(name = "receivedDetailId", required = false)
        private String _receivedDetailId;

        public String getReceivedDetailId() {
            return _receivedDetailId;
        }

        public void setReceivedDetailId(String value) {
            this._receivedDetailId = value;
        }

    }
