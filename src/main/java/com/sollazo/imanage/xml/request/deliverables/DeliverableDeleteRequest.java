/*
 * Wraps a single deliverableId in a reqValue element for a delete call. The id is the only field
 * this class adds to XmlRequest.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableDeleteRequest extends XmlRequest {
    @Element(name = "deliverableId", required = false)
    private String _deliverableId;

    public DeliverableDeleteRequest() {
        super();
        // Null means the optional deliverableId element is left out of the written XML, so callers
        // must set an id for it to appear.
        this._deliverableId = null;
    }

    public String getDeliverableId() {return _deliverableId;}
    public void setDeliverableId(String value) {this._deliverableId = value;}
}
