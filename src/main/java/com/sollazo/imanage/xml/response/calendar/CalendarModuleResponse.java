/*
 * One record in a calendar module list, naming an object by id, type and display name, with an
 * optional list of Other entries. All values arrive as strings from the XML and are neither
 * checked nor converted here. Every element is optional, so any getter may return null.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CalendarModuleResponse extends BusinessBaseModel {

    @Element(name = "objId", required = false)
    private String _objId;

    /**
     * Kept as the raw string sent in objType.
     */
    @Element(name = "objType", required = false)
    private String _objType;

    @Element(name = "objName", required = false)
    private String _objName;

    @ElementList(name="others",required = false)
    private List<Other> _others;

    public String getObjId() {
        return _objId;
    }

    public void setObjId(String objId) {
        this._objId = objId;
    }

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String objType) {
        this._objType = objType;
    }

    public String getObjName() {
        return _objName;
    }

    public void setObjName(String objName) {
        this._objName = objName;
    }

    public List<Other> getOthers() {
        return _others;
    }

    public void setOthers(List<Other> _others) {
        this._others = _others;
    }

    /**
     * 返回CalendarModuleResponse的name
     *
     * @return null
     */
    @Override
    public String getName() {
        // Returns null even though objName is mapped, so callers that want the displayed name must
        // use getObjName.
        return null;
    }
}
