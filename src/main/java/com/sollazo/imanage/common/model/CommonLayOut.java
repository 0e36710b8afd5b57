/*
 * Holds one persisted layout field definition, mapped to columns through ORMLite DatabaseField
 * annotations, and answers the LayOut contract from those columns. Flag columns are stored as
 * strings and turned into booleans only when an is... method is called, while the raw strings stay
 * available through the getIs... getters. Labels and section names are stored once per language
 * and chosen by comparing a locale string to the ImanageConstants language codes. Labels can be
 * set from plain text or from an Android string resource read in each supported locale.
 */
package com.sollazo.imanage.common.model;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.util.LanguageUtil;
import com.j256.ormlite.field.DatabaseField;

/**
 * Common layout implementation
 * <p/>
 */

public class CommonLayOut extends LayOut {

    /**
     * Boxed Integer, so it stays null until it is set or loaded from a row.
     */
    @DatabaseField(columnName = "Id")
    private Integer _id;

    @DatabaseField(columnName = "FieldId")
    private String _fieldId;

    public CommonLayOut() {
    }

    /**
     * Only the field id and field name are filled here; every other String and Integer column
     * stays null and _viewGroupType stays 0.
     */
    public CommonLayOut(String fieldId, String fieldName){
        _fieldId = fieldId;
        _fieldName = fieldName;
    }

    /**
     * Columns declared after the constructors are mapped like the ones above; declaration order
     * does not matter to the annotations.
     */
    @DatabaseField(columnName = "FieldPosition")
    private String _fieldPosition;

    @DatabaseField(columnName = "SectionId")
    private String _sectionId;

    @DatabaseField(columnName = "SectionName")
    private String _sectionName;

    @DatabaseField(columnName = "FieldType")
    private String _fieldType;

    @DatabaseField(columnName = "FieldName")
    private String _fieldName;

    /**
     * Each Is... flag column holds text, not a boolean; the matching is... method parses it with
     * Boolean.parseBoolean.
     */
    @DatabaseField(columnName = "IsMandatory")
    private String _isMandatory;

    @DatabaseField(columnName = "ValidatePattern")
    private String _validatePattern;

    @DatabaseField(columnName = "RefObjName")
    private String _refObjName;

    @DatabaseField(columnName = "DependentFieldId")
    private String _dependentFieldId;

    @DatabaseField(columnName = "IsFromPublicCodeTable")
    private String _isFromPublicCodeTable;

    @DatabaseField(columnName = "IsReadOnly")
    private String _isReadOnly;

    @DatabaseField(columnName = "IsExtendField")
    private String _isExtendField;

    /**
     * One label column per language; getFieldLabel picks one of them and never falls back to
     * another if the chosen one is null.
     */
    @DatabaseField(columnName = "FieldLabel_CN")
    private String _fieldLabel_CN;

    @DatabaseField(columnName = "FieldLabel_TW")
    private String _fieldLabel_TW;

    @DatabaseField(columnName = "FieldLabel_EN")
    private String _fieldLabel_EN;

    @DatabaseField(columnName = "SectionDisplayName_CN")
    private String _sectionDisplayName_CN;

    @DatabaseField(columnName = "SectionDisplayName_TW")
    private String _sectionDisplayName_TW;

    @DatabaseField(columnName = "SectionDisplayName_EN")
    private String _sectionDisplayName_EN;

    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    @DatabaseField(columnName = "ViewGroupType")
    private int _viewGroupType;

    @DatabaseField(columnName = "DefaultValue")
    private String _defaultValue;

    @DatabaseField(columnName = "OwnerId")
    private Integer _ownerId;

    @DatabaseField(columnName = "OwnerType")
    private String _ownerType;

    @DatabaseField(columnName = "SectionOrd")
    private Integer _sectionOrd;

    @DatabaseField(columnName = "IsSingleSelection")
    private String _isSingleSelection;

    @DatabaseField(columnName = "DisplayMode")
    private String _displayMode;

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public String getFieldId() {
        return _fieldId;
    }

    public void setFieldId(String fieldId) {
        this._fieldId = fieldId;
    }

    public String getFieldPosition() {
        return _fieldPosition;
    }

    public void setFieldPosition(String fieldPosition) {
        this._fieldPosition = fieldPosition;
    }

    @Override
    public String getSectionId() {
        return _sectionId;
    }

    public void setSectionId(String sectionId) {
        this._sectionId = sectionId;
    }

    public String getSectionName() {
        return _sectionName;
    }

    public void setSectionName(String sectionName) {
        this._sectionName = sectionName;
    }

    @Override
    public String getValidatePattern() {
        return _validatePattern;
    }

    @Override
    public String getFieldType() {
        return _fieldType;
    }

    public void setFieldType(String fieldType) {
        this._fieldType = fieldType;
    }

    @Override
    public String getFieldName() {
        return _fieldName;
    }

    public void setFieldName(String fieldName) {
        this._fieldName = fieldName;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so "TRUE" gives true,
     * while "1", "Y" or a null column give false.
     */
    @Override
    public boolean isMandatory() {
        return Boolean.parseBoolean(_isMandatory);
    }

    /**
     * Returns the stored text unchanged, for example "1", whereas isMandatory would report that
     * value as false.
     */
    public String getIsMandatory() {
        return _isMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        this._isMandatory = isMandatory;
    }

    public void setValidatePattern(String validatePattern) {
        this._validatePattern = validatePattern;
    }

    @Override
    public String getRefObjName() {
        return _refObjName;
    }

    public void setRefObjName(String refObjName) {
        this._refObjName = refObjName;
    }

    @Override
    public String getDependentFieldId() {
        return _dependentFieldId;
    }

    public void setDependentFieldId(String dependentFieldId) {
        this._dependentFieldId = dependentFieldId;
    }

    public String getIsFromPublicCodeTable() {
        return _isFromPublicCodeTable;
    }

    public void setIsFromPublicCodeTable(String isFromPublicCodeTable) {
        this._isFromPublicCodeTable = isFromPublicCodeTable;
    }

    @Override
    public boolean isExtendField() {
        return Boolean.parseBoolean(_isExtendField);
    }

    public String getIsReadOnly() {
        return _isReadOnly;
    }

    @Override
    public boolean isReadOnly() {
        return Boolean.parseBoolean(_isReadOnly);
    }

    public void setIsReadOnly(String isReadOnly) {
        this._isReadOnly = isReadOnly;
    }

    public String getIsExtendField() {
        return _isExtendField;
    }

    public void setIsExtendField(String isExtendField) {
        this._isExtendField = isExtendField;
    }

    public String getFieldLabel_CN() {
        return _fieldLabel_CN;
    }

    public void setFieldLabel_CN(String filedLabel_CN) {
        _fieldLabel_CN = filedLabel_CN;
    }

    public String getFieldLabel_TW() {
        return _fieldLabel_TW;
    }

    public void setFieldLabel_TW(String filedLabel_TW) {
        _fieldLabel_TW = filedLabel_TW;
    }

    public String getFieldLabel_EN() {
        return _fieldLabel_EN;
    }

    public void setFieldLabel_EN(String filedLabel_EN) {
        _fieldLabel_EN = filedLabel_EN;
    }

    public String getSectionDisplayName_CN() {
        return _sectionDisplayName_CN;
    }

    public void setSectionDisplayName_CN(String sectionDisplayName_CN) {
        this._sectionDisplayName_CN = sectionDisplayName_CN;
    }

    public String getSectionDisplayName_TW() {
        return _sectionDisplayName_TW;
    }

    public void setSectionDisplayName_TW(String sectionDisplayName_TW) {
        this._sectionDisplayName_TW = sectionDisplayName_TW;
    }

    public String getSectionDisplayName_EN() {
        return _sectionDisplayName_EN;
    }

    public void setSectionDisplayName_EN(String sectionDisplayName_EN) {
        this._sectionDisplayName_EN = sectionDisplayName_EN;
    }

    @Override
    public int getViewGroupType() {
        return _viewGroupType;
    }

    public void setViewGroupType(int viewGroupType) {
        _viewGroupType = viewGroupType;
    }

    /**
     * Because the constant is the receiver of equals, a null locale does not throw and falls
     * through to the English label, as does any unrecognised locale. The returned label may be
     * null if that language column was never filled.
     */
    @Override
    public String getFieldLabel(String locale) {
        if(ImanageConstants.SERVER_LANGUAGE_CN.equals(locale))
            return _fieldLabel_CN;
        else if(ImanageConstants.SERVER_LANGUAGE_TW.equals(locale))
            return _fieldLabel_TW;
        else
            return _fieldLabel_EN;
    }

    /**
     * Uses the same choice as getFieldLabel, so an unknown or null locale returns the English
     * section name.
     */
    @Override
    public String getSectionDisplayName(String locale) {
        if(ImanageConstants.SERVER_LANGUAGE_CN.equals(locale))
            return _sectionDisplayName_CN;
        else if(ImanageConstants.SERVER_LANGUAGE_TW.equals(locale))
            return _sectionDisplayName_TW;
        else
            return _sectionDisplayName_EN;
    }

    @Override
    public boolean isFromPublicCodeTable() {
        return Boolean.parseBoolean(_isFromPublicCodeTable);
    }

    @Override
    public String getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    public Integer getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        _ownerId = ownerId;
    }

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String ownerType) {
        _ownerType = ownerType;
    }

    public Integer getSectionOrd() {
        return _sectionOrd;
    }

    public void setSectionOrd(Integer sectionOrd) {
        _sectionOrd = sectionOrd;
    }

    public String getIsSingleSelection() {
        return _isSingleSelection;
    }

    public void setIsSingleSelection(String isSingleSelection) {
        _isSingleSelection = isSingleSelection;
    }

    /**
     * Not an override, so this flag is reachable only through a CommonLayOut reference and not
     * through LayOut.
     */
    public boolean isSingleSelection(){
        return Boolean.parseBoolean(_isSingleSelection);
    }

    @Override
    public void setDisplayMode(String displayMode) {
        _displayMode = displayMode;
    }

    @Override
    public String getDisplayMode() {
        return _displayMode;
    }

    /**
     * Reads the same resource id three times, once per supported locale, using the application
     * base context. MainApplication must already have an instance when this is called.
     */
    public void setFieldLabel(int labelResId) {
        String filedLabel_CN = LanguageUtil.get()
                .getStringByLocale(MainApplication.getInstance().getBaseContext(),
                        labelResId,
                        LanguageUtil.SupportLocale.SIMPLIFIED_CHINESE);
        String filedLabel_TW = LanguageUtil.get()
                .getStringByLocale(MainApplication.getInstance().getBaseContext(),
                        labelResId,
                        LanguageUtil.SupportLocale.TRADITIONAL_CHINESE);
        String filedLabel_EN = LanguageUtil.get()
                .getStringByLocale(MainApplication.getInstance().getBaseContext(),
                        labelResId,
                        LanguageUtil.SupportLocale.ENGLISH);
        // All three lookups finish before any label is written, so if one lookup throws, none of
        // the stored labels change.
        setFieldLabel_CN(filedLabel_CN);
        setFieldLabel_TW(filedLabel_TW);
        setFieldLabel_EN(filedLabel_EN);
    }

    /**
     * Stores the same text in all three languages, so getFieldLabel returns it whatever locale is
     * passed.
     */
    public void setFieldLabel(String label) {
        setFieldLabel_CN(label);
        setFieldLabel_TW(label);
        setFieldLabel_EN(label);
    }
}
