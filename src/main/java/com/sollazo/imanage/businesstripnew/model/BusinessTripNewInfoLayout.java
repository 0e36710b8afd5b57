/*
 * ORMLite table for the trip info screen's layout; all fields come from CommonLayOut.
 */
package com.sollazo.imanage.businesstripnew.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "businesstripnewinfo_layout")
public class BusinessTripNewInfoLayout extends CommonLayOut {
}
