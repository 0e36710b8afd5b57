/*
 * Requests the child objects under one parent. Simple XML serializes it under reqValue with
 * optional parentExtendValueId, editAllowed and sectionId elements, plus the elements of
 * XmlListRequest.
 */
package com.sollazo.imanage.xml.request.childobject;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 子对象列表请求
@Root(name="reqValue")
public class ChildObjectListRequest extends XmlListRequest {

    /**
     * There is no extendValueId element here, because the request names the parent and section
     * rather than a single child. A null field is omitted from the XML.
     */
    @Element(name = "parentExtendValueId", required = false)
    private String _parentExtendValueId;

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
}
