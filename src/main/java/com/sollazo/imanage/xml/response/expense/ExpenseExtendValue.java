/*
 * Maps an extendValue element into a field id and field value, which serve the getFieldId and
 * getFieldValue overrides of ExtendValues, plus an optional list of Other items read from an
 * others wrapper.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.ExtendValues;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "extendValue")
public class ExpenseExtendValue extends ExtendValues {
   
    @Element(name="fieldId",required = false)
    private String _fieldId;
    
    @Element(name="fieldValue",required =false)
    private String _fieldValue;

    /**
     * Returns the parsed fieldId, or null when that element was absent, so callers keying on it
     * must allow a null id.
     */
    @Override
    public String getFieldId() {
        return _fieldId;
    }

    @Override
    public String getFieldValue() {
        return _fieldValue;
    }

    public void setFieldId(String fieldId) {
        this._fieldId = fieldId;
    }
    
    public void setFieldValue(String fieldValue){
        this._fieldValue = fieldValue;
    }
    
	@ElementList(name = "others", required = false)
	private List<Other> _others;

	public List<Other> getOthers() {
		return _others;
	}

	public void setOthers(List<Other> others) {
		this._others = others;
	}	
    
}
