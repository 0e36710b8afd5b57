/*
 * String names shared by every reader and writer of one settings file: the file name, plus keys
 * for location, sales-shipment and failed-location-count entries.
 */
package com.sollazo.imanage.main.bean;

public class Constants {
    //设置文件名
    public static final String SETFILENAME = "locationlog.xml";
    /**
     * These are only key names, so both sides must use the same constant; what type is stored
     * under each key is set by the code that uses it.
     */
    public static final String ISLOCATIONOPENKEY = "isLocationOpen";
    public static final String LOCATIONOPENUSERKEY = "Locationopenuserkey";
    public static final String OPENSALESSHIPMENT = "OpenSalesShipment";
    public static final String SALESSHIPMENTKEY = "SalesShipmentKey";
    public static final String SALESSHIPMENTUSERKEY = "SalesShipmentUserKey";
    public static final String FAILLOCATIONCOUNT = "faillocationcountkey";
}
