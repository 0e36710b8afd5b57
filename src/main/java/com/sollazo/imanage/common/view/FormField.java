/*
 * Holds a shared string constant used as a form field identifier.
 */
package com.sollazo.imanage.common.view;

public class FormField {
    public static final String FIELD_USER_RESPONSIBLEGROUP = "-1000111";
}
