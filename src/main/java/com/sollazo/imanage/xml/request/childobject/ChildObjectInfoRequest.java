/*
 * Asks for the details of one child object. Simple XML writes it as a reqValue root with optional
 * parentExtendValueId, extendValueId, editAllowed and sectionId elements on top of XmlRequest's.
 */
package com.sollazo.imanage.xml.request.childobject;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 子对象详细请求
@Root(name="reqValue")
public class ChildObjectInfoRequest extends XmlRequest {

    /**
     * These are the same element names the delete and update requests use, so the same id strings
     * can be passed to each. An element is written only when its field is non-null.
     */
    @Element(name = "parentExtendValueId", required = false)
    private String _parentExtendValueId;

    @Element(name = "extendValueId", required = false)
    private String _extendValueId;

    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "sectionId", required = false)
    private String _sectionId;

    public String getSectionId() {
        return _sectionId;
    }

    public void setSectionId(String sectionId) {
        this._sectionId = sectionId;
    }

    /**
     * The value is kept as text and passed through without parsing.
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getParentExtendValueId() {
        return _parentExtendValueId;
    }

    public void setParentExtendValueId(String parentExtendValueId) {
        this._parentExtendValueId = parentExtendValueId;
    }

    public String getExtendValueId() {
        return _extendValueId;
    }

    public void setExtendValueId(String extendValueId) {
        this._extendValueId = extendValueId;
    }
}
