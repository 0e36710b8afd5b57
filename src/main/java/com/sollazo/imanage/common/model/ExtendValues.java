/*
 * Abstract value tied to a layout field id; subclasses supply the id and its value, and getName
 * here always returns null.
 */
package com.sollazo.imanage.common.model;

/**
 * Common layout value
 * <p/>
 *
 */

public abstract class ExtendValues extends BusinessBaseModel {

    /**
     *
     * @return Layout fieldId
     */
    public abstract String getFieldId();

    /**
     *
     * @return field value
     */
    public abstract String getFieldValue();

    @Override
    public String getName() {
        return null;
    }
}
