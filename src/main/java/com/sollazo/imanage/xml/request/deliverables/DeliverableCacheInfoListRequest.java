/*
 * Carries the optional selectItemIds element inside a reqValue root for a list-style request.
 * Every other element comes from XmlListRequest.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableCacheInfoListRequest extends XmlListRequest{
    @Element(name = "selectItemIds", required = false)
    private String _selectItemIds;

    /**
     * Simple XML uses this no-arg constructor when reading XML. The field stays null, and so is
     * left out, until it is set.
     */
    public DeliverableCacheInfoListRequest() {
    }

    public String getSelectItemIds() {
        return _selectItemIds;
    }

    public void setSelectItemIds(String _selectItemIds) {
        this._selectItemIds = _selectItemIds;
    }
}
