/*
 * Binds one survey `<question>` element. The fieldType string is matched against the FIELD_TYPE
 * constants to choose how the question is shown. listItems carries the choices, and questionValue
 * holds the current answer as text. The Boolean flags stay null when their elements are absent, so
 * callers must handle three states rather than two.
 */
package com.sollazo.imanage.xml.response.survey;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "question")
public class SurveyQuestion implements Serializable{
	/**
	 * These are the expected fieldType values; matching is case-sensitive with String.equals, so
	 * "text" would not match FIELD_TYPE_TESTAREA, whose value is "Text".
	 */
	public static final java.lang.String FIELD_TYPE_TESTAREA = "Text";
	public static final java.lang.String FIELD_TYPE_CHECKBOX = "Checkbox";
	public static final java.lang.String FIELD_TYPE_RADIO = "Radio";
	public static final java.lang.String FIELD_TYPE_SCALE = "Scale";
	public static final java.lang.String FIELD_TYPE_DATE = "Date";
	public static final java.lang.String FIELD_TYPE_TIME = "Time";
	public static final java.lang.String FIELD_TYPE_CURRENCY = "Currency";
	public static final java.lang.String FIELD_TYPE_DATE_AREA = "DateArea";
	public static final java.lang.String FIELD_TYPE_TIME_AREA = "TimeArea";
	public static final java.lang.String FIELD_TYPE_BOOLEAN = "Boolean";
	public static final java.lang.String FIELD_TYPE_NUMBER = "Number";
	public static final java.lang.String FIELD_TYPE_PERCENT = "Percent";


    /**
     * These static getters only return the constants above, so reading a constant directly gives
     * the same value.
     */
    public static java.lang.String getFieldTypeTestarea() {
        return FIELD_TYPE_TESTAREA;
    }
    public static java.lang.String getFieldTypeCheckbox() {
        return FIELD_TYPE_CHECKBOX;
    }
    public static java.lang.String getFieldTypeRadio() {
        return FIELD_TYPE_RADIO;
    }
    public static java.lang.String getFieldTypeScale() {
        return FIELD_TYPE_SCALE;
    }
    public static java.lang.String getFieldTypeDate() {
        return FIELD_TYPE_DATE;
    }
    public static java.lang.String getFieldTypeTime() {
        return FIELD_TYPE_TIME;
    }
    public static java.lang.String getFieldTypeCurrency() {
        return FIELD_TYPE_CURRENCY;
    }
    public static java.lang.String getFieldTypeDateArea() {
        return FIELD_TYPE_DATE_AREA;
    }
    public static java.lang.String getFieldTypeTimeArea() {
        return FIELD_TYPE_TIME_AREA;
    }
    public static java.lang.String getFieldTypeBoolean() {
        return FIELD_TYPE_BOOLEAN;
    }
    public static java.lang.String getFieldTypeNumber() {
        return FIELD_TYPE_NUMBER;
    }
    public static java.lang.String getFieldTypePercent() {
        return FIELD_TYPE_PERCENT;
    }
	/**
	 * The order is a string; sorted as text, "10" comes before "2", so callers must parse it to an
	 * integer for a numeric order.
	 */
	@Element(name = "questionOrd", required = false)
    private String _questionOrd;
	
    public String getQuestionOrd() {
        return _questionOrd;
    }

    public void setQuestionOrd(String questionOrd) {
        this._questionOrd = questionOrd;
    }

	@Element(name = "helpText", required = false)
    private String _helpText;
	
	@Element(name = "questionId", required = false)
    private String _questionId;
    
	@Element(name = "questionLabel", required = false)
    private String _questionLabel;
    
	/**
	 * Nothing here checks this value against the constants above, so an unrecognised type is
	 * stored unchanged.
	 */
	@Element(name = "fieldType", required = false)
    private String _fieldType;
    
	@Element(name = "questionLength", required = false)
    private String _questionLength;
    
	@Element(name = "currencyName", required = false)
    private String _currencyName;
    
	/**
	 * highestName and lowestName are stored as given, and nothing in this class ties them to a
	 * particular fieldType.
	 */
	@Element(name = "highestName", required = false)
    private String _highestName;
    
	@Element(name = "lowestName", required = false)
    private String _lowestName;
    
	/**
	 * Unlike the other fields this one has no underscore, but the XML name comes from the
	 * annotation, so renaming the Java field does not change the element it binds to.
	 */
	@Element(name = "allowDesc", required = false)
	private Boolean allowDesc;

	public String getQuestionId() {
        return _questionId;
    }

    public void setQuestionId(String questionId) {
        this._questionId = questionId;
    }
    public String getQuestionLabel() {
        return _questionLabel;
    }

    public void setQuestionLabel(String questionLabel) {
        this._questionLabel = questionLabel;
    }
    public String getFieldType() {
        return _fieldType;
    }

    public void setFieldType(String fieldType) {
        this._fieldType = fieldType;
    }
    public String getQuestionLength() {
        return _questionLength;
    }

    public void setQuestionLength(String questionLength) {
        this._questionLength = questionLength;
    }
    public String getCurrencyName() {
        return _currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this._currencyName = currencyName;
    }
    public String getHighestName() {
        return _highestName;
    }

    public void setHighestName(String highestName) {
        this._highestName = highestName;
    }
    public String getLowestName() {
        return _lowestName;
    }

    public void setLowestName(String lowestName) {
        this._lowestName = lowestName;
    }

	/**
	 * This returns null, not an empty list, when the question has no listItems element.
	 */
	public List<SurveyListItem> getListItems() {
		return _listItems;
	}

	public void setListItems(List<SurveyListItem> _listItems) {
		this._listItems = _listItems;
	}
	
	@ElementList(name = "listItems", required = false)
    private List<SurveyListItem> _listItems;

	public String getQuestionValue() {
		return _questionValue;
	}

	public void setQuestionValue(String _questionValue) {
		this._questionValue = _questionValue;
	}
	
	/**
	 * The answer is always a String, whatever the field type, so a date or number answer must be
	 * parsed by the caller, using its fieldType.
	 */
	@Element(name = "questionValue", required = false)
    private String _questionValue;

	public String getHelpText() {
		return _helpText;
	}

	public void setHelpText(String _helpText) {
		this._helpText = _helpText;
	}


	public Boolean getAllowDesc() {
		return allowDesc;
	}

	public void setAllowDesc(Boolean allowDesc) {
		this.allowDesc = allowDesc;
	}

	/**
	 * The result may be null when isMandatory is absent; `Boolean.TRUE.equals(getIsMandatory())`
	 * treats that case as not mandatory without risking an unboxing NullPointerException.
	 */
	public Boolean getIsMandatory() {
		return _isMandatory;
	}

	public void setIsMandatory(Boolean _isMandatory) {
		this._isMandatory = _isMandatory;
	}

	@Element(name = "isMandatory", required = false)
	private Boolean _isMandatory;
}
