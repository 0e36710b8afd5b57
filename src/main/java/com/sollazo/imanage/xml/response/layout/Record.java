/*
 * Describes one field of a page layout, read from a record element by the Simple XML framework. It
 * gives the field's place (section, section order and field position) and the kind of view it
 * becomes. It also carries per-language labels, validation and mandatory or read-only flags, and
 * an optional list of EnumItem choices. Every value arrives as a string, flags included, so
 * callers must parse them themselves. Most children are optional and stay null when absent. The
 * section id, section name, view group type and the three section display names are required, so a
 * record missing any of them makes the whole layout reply fail to parse.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class Record implements Serializable {

    @ImanageAPIDescription(des = "唯一标识")
    @Element(name = "fieldId" ,required = false)
    private String _fieldId;

    /**
     * Position and section order are strings, so sorting fields by them compares text, where "10"
     * precedes "9", unless the caller parses them first.
     */
    @ImanageAPIDescription(des = "显示顺序")
    @Element(name = "fieldPosition" ,required = false)
    private String _fieldPosition;

    @ImanageAPIDescription(des = "对应对象字段名")
    @Element(name = "fieldName" ,required = false)
    private String _fieldName;

    /**
     * The flag's encoding is not fixed here. It is stored exactly as the reply sends it, and null
     * means the element was absent.
     */
    @ImanageAPIDescription(des = "是否必填")
    @Element(name = "isMandatory" ,required = false)
    private String _isMandatory;

    /**
     * Stored as raw text; nothing in this class compiles or applies the pattern.
     */
    @ImanageAPIDescription(des = "格式限制")
    @Element(name = "validatePattern" ,required = false)
    private String _validatePattern;

    /**
     * There is no required = false here, so the framework rejects a record without a section id.
     * The same holds for the section name, the view group type and all three section display
     * names.
     */
    @ImanageAPIDescription(des = "区域Id")
    @Element(name = "sectionId")
    private String _sectionId;

    @ImanageAPIDescription(des = "区域名称")
    @Element(name = "sectionName")
    private String _sectionName;

    @ImanageAPIDescription(des = "生成View类型")
    @Element(name = "fieldType" ,required = false)
    private String _fieldType;

    /**
     * Required, so a record without viewGroupType fails to parse, even though fieldType beside it
     * is optional.
     */
    @Element(name = "viewGroupType")
    private String _viewGroupType;


    /**
     * Optional, so a reference field whose reply omits this element yields null here. Check for
     * null before using it as an object type.
     */
    @ImanageAPIDescription(des = "FieldType为REFREENCE时对应关联的对象类型")
    @Element(name = "refObjName" ,required = false)
    private String _refObjName;

    @ImanageAPIDescription(des = "是否系统自动生成的脚本数据")
    @Element(name = "isExtendField" ,required = false)
    private String _isExtendField;

    /**
     * The Java names carry an underscore suffix such as _CN, while the XML element names do not.
     * The mapping goes through the name attribute, so renaming the Java field or getter leaves
     * parsing unchanged, but changing the attribute does not.
     */
    @ImanageAPIDescription(des = "标题简中")
    @Element(name = "fieldLabelCN" ,required = false)
    private String _fieldLabel_CN;

    @ImanageAPIDescription(des = "标题繁中")
    @Element(name = "fieldLabelTW" ,required = false)
    private String _fieldLabel_TW;

    @ImanageAPIDescription(des = "标题英文")
    @Element(name = "fieldLabelEN" ,required = false)
    private String _fieldLabel_EN;

    /**
     * Unlike the field labels, the section labels are required in all three languages.
     */
    @ImanageAPIDescription(des = "区域标题简中")
    @Element(name = "sectionDisplayNameCN")
    private String _sectionDisplayName_CN;

    @ImanageAPIDescription(des = "区域标题英文")
    @Element(name = "sectionDisplayNameEN")
    private String _sectionDisplayName_EN;

    @ImanageAPIDescription(des = "区域标题繁中")
    @Element(name = "sectionDisplayNameTW")
    private String _sectionDisplayName_TW;

    @ImanageAPIDescription(des = "是否需要从client_layout_codetable表中取显示数据")
    @Element(name = "isFromPublicCodeTable" ,required = false)
    private String _isFromPublicCodeTable;

    /**
     * Optional and unchecked: this class keeps whatever id text the reply sends.
     */
    @Element(name = "dependentFieldId" ,required = false)
    private String _dependentFieldId;

    @ImanageAPIDescription(des = "是否只读")
    @Element(name = "isReadOnly" ,required = false)
    private String _isReadOnly;

    /**
     * Kept as the text sent; for choice fields it is not checked against the enumItems values.
     */
    @Element(name = "defaultValue" ,required = false)
    private String _defaultValue;

    /**
     * Each child is mapped to an EnumItem. When the enumItems element is missing the list is null,
     * not empty, so iterate only after a null check.
     */
    @ElementList(name = "enumItems" ,required = false)
    private List<EnumItem> _enumItems;

    /**
     * Owner id and owner type are both optional and independent, so one can be null while the
     * other is set.
     */
    @Element(name = "ownerId" ,required = false)
    private String _ownerId;

    @Element(name = "ownerType" ,required = false)
    private String _ownerType;

    @ImanageAPIDescription(des = "区域顺序")
    @Element(name = "sectionOrd" ,required = false)
    private String _sectionOrd;

    @ImanageAPIDescription(des = "是否单选")
    @Element(name = "isSingleSelection" ,required = false)
    private String _isSingleSelection;

    @Element(name = "displayMode" ,required = false)
    private String _displayMode;

    /**
     * Optional and kept as text; this class neither parses nor compares it.
     */
    @Element(name = "ts" ,required = false)
    private String _ts;

    /**
     * The accessors below neither validate nor convert. Each getter returns the string exactly as
     * parsed, and may return null for an optional element.
     */
    public String getFieldId() {
        return _fieldId;
    }

    public void setFieldId(String _fieldId) {
        this._fieldId = _fieldId;
    }

    public String getFieldPosition() {
        return _fieldPosition;
    }

    public void setFieldPosition(String _fieldPosition) {
        this._fieldPosition = _fieldPosition;
    }

    public String getFieldName() {
        return _fieldName;
    }

    public void setFieldName(String _fieldName) {
        this._fieldName = _fieldName;
    }

    public String getIsMandatory() {
        return _isMandatory;
    }

    public void setIsMandatory(String _isMandatory) {
        this._isMandatory = _isMandatory;
    }

    public String getValidatePattern() {
        return _validatePattern;
    }

    public void setValidatePattern(String _validatePattern) {
        this._validatePattern = _validatePattern;
    }

    public String getSectionId() {
        return _sectionId;
    }

    public void setSectionId(String _sectionId) {
        this._sectionId = _sectionId;
    }

    public String getSectionName() {
        return _sectionName;
    }

    public void setSectionName(String _sectionName) {
        this._sectionName = _sectionName;
    }

    public String getFieldType() {
        return _fieldType;
    }

    public void setFieldType(String _fieldType) {
        this._fieldType = _fieldType;
    }  

    public String getRefObjName() {
        return _refObjName;
    }

    public void setRefObjName(String _refObjName) {
        this._refObjName = _refObjName;
    }

    public String getIsExtendField() {
        return _isExtendField;
    }

    public void setIsExtendField(String _isExtendField) {
        this._isExtendField = _isExtendField;
    }

    public String getFieldLabel_CN() {
        return _fieldLabel_CN;
    }

    public void setFieldLabel_CN(String _fieldLabel_CN) {
        this._fieldLabel_CN = _fieldLabel_CN;
    }

    public String getFieldLabel_TW() {
        return _fieldLabel_TW;
    }

    public void setFieldLabel_TW(String _fieldLabel_TW) {
        this._fieldLabel_TW = _fieldLabel_TW;
    }

    public String getFieldLabel_EN() {
        return _fieldLabel_EN;
    }

    public void setFieldLabel_EN(String _fieldLabel_EN) {
        this._fieldLabel_EN = _fieldLabel_EN;
    }

    public String getSectionDisplayName_CN() {
        return _sectionDisplayName_CN;
    }

    public void setSectionDisplayName_CN(String _sectionDisplayName_CN) {
        this._sectionDisplayName_CN = _sectionDisplayName_CN;
    }

    public String getSectionDisplayName_TW() {
        return _sectionDisplayName_TW;
    }

    public void setSectionDisplayName_TW(String _sectionDisplayName_TW) {
        this._sectionDisplayName_TW = _sectionDisplayName_TW;
    }

    public String getSectionDisplayName_EN() {
        return _sectionDisplayName_EN;
    }

    public void setSectionDisplayName_EN(String _sectionDisplayName_EN) {
        this._sectionDisplayName_EN = _sectionDisplayName_EN;
    }

    public String getIsFromPublicCodeTable() {
        return _isFromPublicCodeTable;
    }

    public void setIsFromPublicCodeTable(String _isFromPublicCodeTable) {
        this._isFromPublicCodeTable = _isFromPublicCodeTable;
    }

    public String getDependentFieldId() {
        return _dependentFieldId;
    }

    public void setDependentFieldId(String _dependentFieldId) {
        this._dependentFieldId = _dependentFieldId;
    }

    public String getIsReadOnly() {
        return _isReadOnly;
    }

    public void setIsReadOnly(String _isReadOnly) {
        this._isReadOnly = _isReadOnly;
    }

    /**
     * Non-null after a successful parse, since the element is required, unless a caller later sets
     * it to null.
     */
    public String getViewGroupType() {
        return _viewGroupType;
    }

    public void setViewGroupType(String _viewGroupType) {
        this._viewGroupType = _viewGroupType;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(String _defaultValue) {
        this._defaultValue = _defaultValue;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * record.
     */
    public List<EnumItem> getEnumItems() {
        return _enumItems;
    }

    /**
     * Stores the given list reference as is, so a later change to the caller's list changes this
     * record too.
     */
    public void setEnumItems(List<EnumItem> _enumItems) {
        this._enumItems = _enumItems;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String _ownerId) {
        this._ownerId = _ownerId;
    }

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String _ownerType) {
        this._ownerType = _ownerType;
    }

    public String getSectionOrd() {
        return _sectionOrd;
    }

    public void setSectionOrd(String _sectionOrd) {
        this._sectionOrd = _sectionOrd;
    }

    public String getIsSingleSelection() {
        return _isSingleSelection;
    }

    public void setIsSingleSelection(String _isSingleSelection) {
        this._isSingleSelection = _isSingleSelection;
    }

    public String getDisplayMode() {
        return _displayMode;
    }

    public void setDisplayMode(String _displayMode) {
        this._displayMode = _displayMode;
    }

    public String getTs() {
        return _ts;
    }

    public void setTs(String _ts) {
        this._ts = _ts;
    }
}
