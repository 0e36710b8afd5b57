/*
 * Describes one code-table entry, read from a record element by the Simple XML framework: a coded
 * value, its display order and one label per language. The objId, objType, value and sequence
 * elements lack required = false. A record missing any of them therefore makes the whole parse
 * fail. The parent links and labels may be absent, and their fields then stay null.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CodeTableRecord implements Serializable {

    @ImanageAPIDescription(des = "标识Id")
    @Element(name = "objId")
    private String _objId;

    @ImanageAPIDescription(des = "对应client_layout的RefObjName")
    @Element(name = "objType")
    private String _objType; //对应client_layout的RefObjName

    /**
     * Both parent elements are optional and independent, so either one may be null while the other
     * is set.
     */
    @Element(name = "parentId", required = false)
    private String _parentId;

    @Element(name = "parentValue", required = false)
    private String _parentValue;

    @ImanageAPIDescription(des = "定义值")
    @Element(name = "value")
    private String _value;

    /**
     * Kept as text, so sorting by it directly is lexical: "10" comes before "9" unless the caller
     * parses it to a number first.
     */
    @ImanageAPIDescription(des = "显示顺序")
    @Element(name = "sequence")
    private String _sequence;

    /**
     * Each display label is optional on its own, so a caller choosing one by language must handle
     * null for that language even when the other two are present.
     */
    @ImanageAPIDescription(des = "简中显示")
    @Element(name = "displayTextCN", required = false)
    private String _displayTextCN;

    @ImanageAPIDescription(des = "繁中显示")
    @Element(name = "displayTextTW", required = false)
    private String _displayTextTW;

    @ImanageAPIDescription(des = "英文显示")
    @Element(name = "displayTextEN", required = false)
    private String _displayTextEN;

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String _objType) {
        this._objType = _objType;
    }

    public String getObjId() {
        return _objId;
    }

    public void setObjId(String _objId) {
        this._objId = _objId;
    }

    public String getParentId() {
        return _parentId;
    }

    public void setParentId(String _parentId) {
        this._parentId = _parentId;
    }

    public String getParentValue() {
        return _parentValue;
    }

    public void setParentValue(String _parentValue) {
        this._parentValue = _parentValue;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String _value) {
        this._value = _value;
    }

    public String getSequence() {
        return _sequence;
    }

    public void setSequence(String _sequence) {
        this._sequence = _sequence;
    }

    public String getDisplayTextCN() {
        return _displayTextCN;
    }

    public void setDisplayTextCN(String _displayTextCN) {
        this._displayTextCN = _displayTextCN;
    }

    public String getDisplayTextTW() {
        return _displayTextTW;
    }

    public void setDisplayTextTW(String _displayTextTW) {
        this._displayTextTW = _displayTextTW;
    }

    public String getDisplayTextEN() {
        return _displayTextEN;
    }

    public void setDisplayTextEN(String _displayTextEN) {
        this._displayTextEN = _displayTextEN;
    }
}
