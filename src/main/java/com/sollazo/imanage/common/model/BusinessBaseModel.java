/*
 * Abstract Serializable base for the model classes, defining shared string constants for
 * local-operation and sync-message field names and values, and requiring every subclass to return
 * a name from getName.
 */
package com.sollazo.imanage.common.model;

import java.io.Serializable;

/**
 * data model base class for business objects
 * <p/>
 */
public abstract class BusinessBaseModel implements Serializable{

    public static final String FIELD_LOCAL_OPER = "LocalOperation";
    public static final String FIELD_SYNC_MSG = "SyncMsg";

    public static final String LOCAL_OPER_ADD = "Add";
    public static final String LOCAL_OPER_UPDATE = "Update";
    public static final String LOCAL_OPER_DEL = "Del";


    /**
     *
     * @return data model name
     */
    public abstract String getName();

}
