/*
 * Names the child object to delete in a Simple XML request with a reqValue root. It sends the
 * parent and child ids, an editAllowed flag and a section id, all optional strings, alongside
 * XmlRequest's elements.
 */
package com.sollazo.imanage.xml.request.childobject;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 子对象 请求删除
@Root(name="reqValue")
public class ChildObjectDeleteRequest extends XmlRequest {
    // 父对象id
    @Element(name = "parentExtendValueId", required = false)
    private String _parentExtendValueId;
    // 子对象id
    @Element(name = "extendValueId", required = false)
    private String _extendValueId;
    // 标识
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;
    // 分段id
    @Element(name = "sectionId", required = false)
    private String _sectionId;


    /**
     * editAllowed travels as a string, not a boolean, and whatever text the caller sets is sent
     * unchanged.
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

    /**
     * Nothing in this class checks the ids, so any of them may still be null, and a null one is
     * simply not written.
     */
    public void setParentExtendValueId(String parentExtendValueId) {
        this._parentExtendValueId = parentExtendValueId;
    }

    public String getSectionId() {
        return _sectionId;
    }

    public void setSectionId(String sectionId) {
        this._sectionId = sectionId;
    }

    public String getExtendValueId() {
        return _extendValueId;
    }

    public void setExtendValueId(String extendValueId) {
        this._extendValueId = extendValueId;
    }
}
