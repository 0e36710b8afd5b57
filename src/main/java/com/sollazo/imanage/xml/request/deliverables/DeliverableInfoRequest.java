/*
 * Asks for one deliverable's details, identified only by deliverableId under a reqValue root.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableInfoRequest extends XmlRequest {
    @Element(name = "deliverableId", required = false)
    private String _deliverableId;

    public DeliverableInfoRequest() {
        super();
        // Null leaves the optional element out when serialized, so the id must be set for the
        // request to name a deliverable.
        this._deliverableId = null;
    }

    public String getDeliverableId() {return _deliverableId;}
    public void setDeliverableId(String value) {this._deliverableId = value;}
}
