/*
 * Maps one "layout" XML element onto a holder that Simple XML fills and reads; it describes how
 * one field is shown within a section. All elements are optional, and most values stay as raw
 * strings, including the yes/no-style flags and the field position, so nothing is parsed or
 * checked here. Only three fields are typed: OwnerId and SectionOrd become Integer and stay null
 * when absent, while ViewGroupType is a primitive int and reads as 0 when absent. Element names
 * here start with an upper-case letter, unlike the other classes in this package, and must match
 * the incoming XML exactly.
 */
package com.sollazo.imanage.xml.response.section;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="layout")
public class Layout extends BusinessBaseModel {
	/**
	 * Carries the same placeholder description as DependentFieldId and ViewGroupType, so the
	 * element name is the only documentation for these three.
	 */
	@ImanageAPIDescription(des = "暂无注解")
	@Element(name="DefaultValue",required=false)
	private String _defaultValue;
	
	@ImanageAPIDescription(des = "暂无注解")
	@Element(name="DependentFieldId",required=false)
	private String _dependentFieldId;
	
	@ImanageAPIDescription(des = "显示类型")
	@Element(name="DisplayMode",required=false)
	private String _displayMode;
	
	/**
	 * Differs from ExtendValue's fieldId element only in its leading capital; the two classes
	 * share no code, and matching a layout to a value by this id is left to callers.
	 */
	@ImanageAPIDescription(des = "字段Id")
	@Element(name="FieldId",required=false)
	private String _fieldId;
	
	/**
	 * The three label fields hold one caption in three locales, with the suffixes following the
	 * simplified Chinese, English and traditional Chinese descriptions; choosing among them is
	 * left to callers.
	 */
	@ImanageAPIDescription(des = "标题简体中文")
	@Element(name="FieldLabel_CN",required=false)
	private String _fieldLabel_CN;
	
	@ImanageAPIDescription(des = "标题英文")
	@Element(name="FieldLabel_EN",required=false)
	private String _fieldLabel_EN;
	
	@ImanageAPIDescription(des = "标题繁体中文")
	@Element(name="FieldLabel_TW",required=false)
	private String _fieldLabel_TW;
	
	@ImanageAPIDescription(des = "字段名称")
	@Element(name="FieldName",required=false)
	private String _fieldName;
	
	/**
	 * Kept as a string, so sorting layouts by this value compares text, and "10" sorts before "9"
	 * unless the caller converts it first.
	 */
	@ImanageAPIDescription(des = "字段排序")
	@Element(name="FieldPosition",required=false)
	private String _fieldPosition;
	
	@ImanageAPIDescription(des = "字段类型")
	@Element(name="FieldType",required=false)
	private String _fieldType;
	
	/**
	 * This flag and the other Is* fields below are raw element text with no boolean conversion, so
	 * a caller must compare strings, and a missing element yields null rather than false.
	 */
	@ImanageAPIDescription(des = "是否为自定义字段")
	@Element(name="IsExtendField",required=false)
	private String _isExtendField;
	
	@ImanageAPIDescription(des = "是否从codetable表取显示数据")
	@Element(name="IsFromPublicCodeTable",required=false)
	private String _isFromPublicCodeTable;
	
	@ImanageAPIDescription(des = "是否必填")
	@Element(name="IsMandatory",required=false)
	private String _isMandatory;
	
	@ImanageAPIDescription(des = "是否只读")
	@Element(name="IsReadOnly",required=false)
	private String _isReadOnly;
	
	@ImanageAPIDescription(des = "是否单选")
	@Element(name="IsSingleSelection",required=false)
	private String _isSingleSelection;
	
	/**
	 * Uses the same Option type as ExtendValue, so entries inside the "options" wrapper are read
	 * the same way in both places; an absent wrapper leaves null.
	 */
	@ImanageAPIDescription(des = "选项列表")
	@ElementList(name="options",required=false)
	private List<Option> _options;
	
	/**
	 * Converted to Integer on read, so the element must hold an integer when present. Section
	 * keeps its ownerId as a String, so comparing the two needs a conversion.
	 */
	@ImanageAPIDescription(des = "所属Id")
	@Element(name="OwnerId",required=false)
	private Integer _ownerId;
	
	@ImanageAPIDescription(des = "所属类型")
	@Element(name="OwnerType",required=false)
	private String _ownerType;
	
	@ImanageAPIDescription(des = "跳转类型")
	@Element(name="RefObjName",required=false)
	private String _refObjName;
	
	/**
	 * The section display names repeat the locale triple used by the field labels; every layout
	 * carries its own copy of its section's data.
	 */
	@ImanageAPIDescription(des = "分组显示简体中文")
	@Element(name="SectionDisplayName_CN",required=false)
	private String _sectionDisplayName_CN;
	
	@ImanageAPIDescription(des = "分组显示英文")
	@Element(name="SectionDisplayName_EN",required=false)
	private String _sectionDisplayName_EN;
	
	@ImanageAPIDescription(des = "分组显示繁体中文")
	@Element(name="SectionDisplayName_TW",required=false)
	private String _sectionDisplayName_TW;
	
	/**
	 * String here, like Section's sectionId, so the two can be compared as text without
	 * conversion.
	 */
	@ImanageAPIDescription(des = "分组Id")
	@Element(name="SectionId",required=false)
	private String _sectionId;
	
	@ImanageAPIDescription(des = "分组名称")
	@Element(name="SectionName",required=false)
	private String _sectionName;
	
	/**
	 * Integer here but a String in Section, so sorting layouts by this value is numeric (9 before
	 * 10), unlike a text sort of Section's values.
	 */
	@ImanageAPIDescription(des = "分组排序")
	@Element(name="SectionOrd",required=false)
	private Integer _sectionOrd;
	
	@ImanageAPIDescription(des = "规范")
	@Element(name="ValidatePattern",required=false)
	private String _validatePattern;
	
	/**
	 * Primitive int, so a missing element gives 0, and a caller cannot tell an absent value from
	 * an explicit 0.
	 */
	@ImanageAPIDescription(des = "暂无注解")
	@Element(name="ViewGroupType",required=false)
	private int _viewGroupType;

	/**
	 * @return the _fieldId
	 */
	public String getFieldId() {
		return _fieldId;
	}

	/**
	 * @param fieldId the _fieldId to set
	 */
	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	/**
	 * @return the _fieldPosition
	 */
	public String getFieldPosition() {
		// Returns the raw text; convert it before any arithmetic or numeric ordering.
		return _fieldPosition;
	}

	/**
	 * @param fieldPosition the _fieldPosition to set
	 */
	public void setFieldPosition(String fieldPosition) {
		this._fieldPosition = fieldPosition;
	}

	/**
	 * @return the _fieldType
	 */
	public String getFieldType() {
		return _fieldType;
	}

	/**
	 * @param fieldType the _fieldType to set
	 */
	public void setFieldType(String fieldType) {
		this._fieldType = fieldType;
	}

	/**
	 * @return the _fieldName
	 */
	public String getFieldName() {
		return _fieldName;
	}

	/**
	 * @param fieldName the _fieldName to set
	 */
	public void setFieldName(String fieldName) {
		this._fieldName = fieldName;
	}

	/**
	 * @return the _fieldLabel_CN
	 */
	public String getFieldLabel_CN() {
		return _fieldLabel_CN;
	}

	/**
	 * @param fieldLabel_CN the _fieldLabel_CN to set
	 */
	public void setFieldLabel_CN(String fieldLabel_CN) {
		this._fieldLabel_CN = fieldLabel_CN;
	}

	/**
	 * @return the _fieldLabel_TW
	 */
	public String getFieldLabel_TW() {
		return _fieldLabel_TW;
	}

	/**
	 * @param fieldLabel_TW the _fieldLabel_TW to set
	 */
	public void setFieldLabel_TW(String fieldLabel_TW) {
		this._fieldLabel_TW = fieldLabel_TW;
	}

	/**
	 * @return the _fieldLabel_EN
	 */
	public String getFieldLabel_EN() {
		return _fieldLabel_EN;
	}

	/**
	 * @param fieldLabel_EN the _fieldLabel_EN to set
	 */
	public void setFieldLabel_EN(String fieldLabel_EN) {
		this._fieldLabel_EN = fieldLabel_EN;
	}

	/**
	 * @return the _isMandatory
	 */
	public String getIsMandatory() {
		return _isMandatory;
	}

	/**
	 * @param isMandatory the _isMandatory to set
	 */
	public void setIsMandatory(String isMandatory) {
		this._isMandatory = isMandatory;
	}

	/**
	 * @return the _isReadOnly
	 */
	public String getIsReadOnly() {
		return _isReadOnly;
	}

	/**
	 * @param isReadOnly the _isReadOnly to set
	 */
	public void setIsReadOnly(String isReadOnly) {
		this._isReadOnly = isReadOnly;
	}

	/**
	 * @return the _validatePattern
	 */
	public String getValidatePattern() {
		return _validatePattern;
	}

	/**
	 * @param validatePattern the _validatePattern to set
	 */
	public void setValidatePattern(String validatePattern) {
		this._validatePattern = validatePattern;
	}

	/**
	 * @return the _refObjName
	 */
	public String getRefObjName() {
		return _refObjName;
	}

	/**
	 * @param refObjName the _refObjName to set
	 */
	public void setRefObjName(String refObjName) {
		this._refObjName = refObjName;
	}

	/**
	 * @return the _dependentFieldId
	 */
	public String getDependentFieldId() {
		return _dependentFieldId;
	}

	/**
	 * @param dependentFieldId the _dependentFieldId to set
	 */
	public void setDependentFieldId(String dependentFieldId) {
		this._dependentFieldId = dependentFieldId;
	}

	/**
	 * @return the _isFromPublicCodeTable
	 */
	public String getIsFromPublicCodeTable() {
		return _isFromPublicCodeTable;
	}

	/**
	 * @param isFromPublicCodeTable the _isFromPublicCodeTable to set
	 */
	public void setIsFromPublicCodeTable(String isFromPublicCodeTable) {
		this._isFromPublicCodeTable = isFromPublicCodeTable;
	}

	/**
	 * @return the _isExtendField
	 */
	public String getIsExtendField() {
		return _isExtendField;
	}

	/**
	 * @param isExtendField the _isExtendField to set
	 */
	public void setIsExtendField(String isExtendField) {
		this._isExtendField = isExtendField;
	}

	/**
	 * @return the _sectionId
	 */
	public String getSectionId() {
		return _sectionId;
	}

	/**
	 * @param sectionId the _sectionId to set
	 */
	public void setSectionId(String sectionId) {
		this._sectionId = sectionId;
	}

	/**
	 * @return the _sectionName
	 */
	public String getSectionName() {
		return _sectionName;
	}

	/**
	 * @param sectionName the _sectionName to set
	 */
	public void setSectionName(String sectionName) {
		this._sectionName = sectionName;
	}

	/**
	 * @return the _sectionDisplayName_CN
	 */
	public String getSectionDisplayName_CN() {
		return _sectionDisplayName_CN;
	}

	/**
	 * @param sectionDisplayName_CN the _sectionDisplayName_CN to set
	 */
	public void setSectionDisplayName_CN(String sectionDisplayName_CN) {
		this._sectionDisplayName_CN = sectionDisplayName_CN;
	}

	/**
	 * @return the _sectionDisplayName_TW
	 */
	public String getSectionDisplayName_TW() {
		return _sectionDisplayName_TW;
	}

	/**
	 * @param sectionDisplayName_TW the _sectionDisplayName_TW to set
	 */
	public void setSectionDisplayName_TW(String sectionDisplayName_TW) {
		this._sectionDisplayName_TW = sectionDisplayName_TW;
	}

	/**
	 * @return the _sectionDisplayName_EN
	 */
	public String getSectionDisplayName_EN() {
		return _sectionDisplayName_EN;
	}

	/**
	 * @param sectionDisplayName_EN the _sectionDisplayName_EN to set
	 */
	public void setSectionDisplayName_EN(String sectionDisplayName_EN) {
		this._sectionDisplayName_EN = sectionDisplayName_EN;
	}

	/**
	 * @return the _viewGroupType
	 */
	public int getViewGroupType() {
		return _viewGroupType;
	}

	/**
	 * @param viewGroupType the _viewGroupType to set
	 */
	public void setViewGroupType(int viewGroupType) {
		// Takes a primitive, so this field can never hold null, unlike the Integer fields.
		this._viewGroupType = viewGroupType;
	}

	/**
	 * @return the _defaultValue
	 */
	public String getDefaultValue() {
		return _defaultValue;
	}

	/**
	 * @param defaultValue the _defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this._defaultValue = defaultValue;
	}

	/**
	 * @return the _ownerId
	 */
	public Integer getOwnerId() {
		return _ownerId;
	}

	/**
	 * @param ownerId the _ownerId to set
	 */
	public void setOwnerId(Integer ownerId) {
		// Accepts null, which makes the value look the same as an absent element.
		this._ownerId = ownerId;
	}

	/**
	 * @return the _ownerType
	 */
	public String getOwnerType() {
		return _ownerType;
	}

	/**
	 * @param ownerType the _ownerType to set
	 */
	public void setOwnerType(String ownerType) {
		this._ownerType = ownerType;
	}

	/**
	 * @return the _sectionOrd
	 */
	public Integer getSectionOrd() {
		return _sectionOrd;
	}

	/**
	 * @param sectionOrd the _sectionOrd to set
	 */
	public void setSectionOrd(Integer sectionOrd) {
		// Accepts null just as setOwnerId does; callers that sort by this value must handle that
		// case.
		this._sectionOrd = sectionOrd;
	}

	/**
	 * @return the _isSingleSelection
	 */
	public String getIsSingleSelection() {
		return _isSingleSelection;
	}

	/**
	 * @param isSingleSelection the _isSingleSelection to set
	 */
	public void setIsSingleSelection(String isSingleSelection) {
		this._isSingleSelection = isSingleSelection;
	}

	/**
	 * @return the _displayMode
	 */
	public String getDisplayMode() {
		return _displayMode;
	}

	/**
	 * @param displayMode the _displayMode to set
	 */
	public void setDisplayMode(String displayMode) {
		this._displayMode = displayMode;
	}

	/**
	 * @return the _options
	 */
	public List<Option> getOptions() {
		return _options;
	}

	/**
	 * @param options the _options to set
	 */
	public void setOptions(List<Option> options) {
		// Stores the caller's list itself rather than a copy, so later changes to that list show
		// here too.
		this._options = options;
	}

	/**
	 * Always returns null; the name is not taken from fieldName or any other field.
	 */
	@Override
	public String getName() {
		return null;
	}
}
