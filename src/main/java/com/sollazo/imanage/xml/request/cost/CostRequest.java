/*
 * Holds six optional text elements for a Simple XML request body rooted at reqValue, extending
 * XmlRequest. Simple binds the annotated fields directly, so the accessors serve only calling
 * code, and any field left null is left out of the written XML. The values pass through as strings
 * with no parsing, so the unit, cycle and mode values go out exactly as the caller set them.
 */
package com.sollazo.imanage.xml.request.cost;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CostRequest extends XmlRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;
    /**
     * The element is named plain id, the same name the course request classes use for their own
     * identifier.
     */
    @Element(name = "id", required = false)
    private String _id;
    @Element(name = "unit", required = false)
    private String _unit;
    @Element(name = "displayCycle", required = false)
    private String _displayCycle;
    @Element(name = "displayMode", required = false)
    private String _displayMode;
    @Element(name = "viewFrom", required = false)
    private String _viewFrom;

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String value) {
        this._ownerId = value;
    }

    public String getId() {
        return _id;
    }

    public void setId(String value) {
        this._id = value;
    }

    public String getUnit() {
        return _unit;
    }

    public void setUnit(String value) {
        this._unit = value;
    }

    public String getDisplayCycle() {
        return _displayCycle;
    }

    public void setDisplayCycle(String value) {
        this._displayCycle = value;
    }

    public String getDisplayMode() {
        return _displayMode;
    }

    public void setDisplayMode(String value) {
        this._displayMode = value;
    }

    public String getViewFrom() {
        return _viewFrom;
    }

    public void setViewFrom(String value) {
        this._viewFrom = value;
    }
}
