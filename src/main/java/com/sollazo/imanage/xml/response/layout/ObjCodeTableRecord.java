/*
 * Holds one per-field code value read from a record element. The fieldId, value and sequence
 * elements are required, so a record lacking any of them fails the parse. Only parentValue may be
 * absent, and it then stays null.
 */
package com.sollazo.imanage.xml.response.layout;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ObjCodeTableRecord implements Serializable {

    @Element(name = "fieldId")
    private String _fieldId;

    @Element(name = "value")
    private String _value;

    /**
     * Text, not a number, so order by the parsed value rather than by string comparison.
     */
    @Element(name = "sequence")
    private String _sequence;

    @Element(name = "parentValue" , required = false)
    private String _parentValue;

    public String getFieldId() {
        return _fieldId;
    }

    public void setFieldId(String _fieldId) {
        this._fieldId = _fieldId;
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

    public String getParentValue() {
        return _parentValue;
    }

    public void setParentValue(String _parentValue) {
        this._parentValue = _parentValue;
    }
}
