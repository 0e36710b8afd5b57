/*
 * Abstract description of one form field in a layout, giving its id, section, type, validation
 * pattern, flags, localized label and section name, default value and display mode. Subclasses
 * such as CommonLayOut supply the values.
 */
package com.sollazo.imanage.common.model;

/**
 * Common layout
 * <p/>
 *
 */

public abstract class LayOut extends BusinessBaseModel {

    /**
     *
     * @return layout fieldId
     */
    public abstract String getFieldId();

    /**
     *
     * @return layout section id
     */
    public abstract String getSectionId();

    public abstract int getViewGroupType();

    /**
     *
     * @return validation pattern used for validation
     */
    public abstract String getValidatePattern();

    /**
     *
     * @return field type
     */
    public abstract String getFieldType();

    /**
     *
     * @return field name
     */
    public abstract String getFieldName();

    /**
     *
     * @return true if the field is mandatory and needs to be validated when saving
     */
    public abstract boolean isMandatory();

    /**
     * A public mutable field with no DatabaseField annotation; it starts false and any holder of
     * the object may change it.
     */
    public boolean isShowMore = false;
    /**
     *
     * @return attribute object name from server side
     */
    public abstract String getRefObjName();

    /**
     * Besides setDisplayMode, this is the only setter the contract requires, so generic code can
     * change the reference object name without knowing the subclass.
     */
    public abstract void setRefObjName(String value);

    /**
     *
     * @return the parent field id of this field
     */
    public abstract String getDependentFieldId() ;

    /**
     *
     * @return true if the field is readonly
     */
    public abstract boolean isReadOnly();

    /**
     * Returns an empty string, unlike ExtendValues and SystemConfig, which return null.
     */
    @Override
    public String getName(){
        return "";
    }
    /**
     *
     * @param local, locale
     * @return filed label
     */
    public abstract String getFieldLabel(String local);

    /**
     *
     * @param local, locale
     * @return section display name
     */
    public abstract String getSectionDisplayName(String local);

    public abstract boolean isFromPublicCodeTable();

    public abstract String getDefaultValue();

    public abstract boolean isExtendField();

    public abstract void setDisplayMode(String displayMode);

    public abstract String getDisplayMode();


}
