/*
 * Submits a child object to be created or updated as a Simple XML reqValue document. It holds the
 * parent and child ids, editAllowed, sectionId and a sections list of Section objects, the same
 * type used on the response side. All elements are optional, and null ones are not written.
 */
package com.sollazo.imanage.xml.request.childobject;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

// 子对象 请求新建或更新
@Root(name="reqValue")
public class ChildObjectNewOrUpdateRequest extends XmlRequest  {

    @Element(name = "parentExtendValueId", required = false)
    private String _parentExtendValueId;

    @Element(name = "extendValueId", required = false)
    private String _extendValueId;

    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "sectionId", required = false)
    private String _sectionId;

    /**
     * The list is wrapped in a sections element, and each entry is written as its Section class
     * maps it.
     */
    @ElementList(name="sections", required=false)
    private List<Section> _sections;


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

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getSectionId() {
        return _sectionId;
    }

    public void setSectionId(String sectionId) {
        this._sectionId = sectionId;
    }

    public List<Section> getSections() {
        return _sections;
    }

    /**
     * The caller's list is stored itself, not copied, so changes made to that list before
     * serialization show up in the request.
     */
    public void setSections(List<Section> sections) {
        this._sections = sections;
    }
}
