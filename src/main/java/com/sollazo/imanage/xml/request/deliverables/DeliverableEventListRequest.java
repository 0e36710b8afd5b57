/*
 * Asks for a list keyed by one deliverableId, serialized under reqValue together with the fields
 * XmlListRequest contributes.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableEventListRequest extends XmlListRequest {
    @Element(name = "deliverableId", required = false)
    private String _deliverableId;

    public DeliverableEventListRequest() {
        super();
        // Starts null, so a request built without calling setDeliverableId writes no deliverableId
        // element at all.
        this._deliverableId = null;
    }

    /**
     * 可交付成果id
     * @return
     */
    public String getDeliverableId() {return _deliverableId;}
    public void setDeliverableId(String value) {this._deliverableId = value;}
}
