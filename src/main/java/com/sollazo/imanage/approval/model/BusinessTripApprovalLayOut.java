/*
 * Binds CommonLayOut's columns to the businesstripapproval_layout table for ORMLite queries.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "businesstripapproval_layout")
public class BusinessTripApprovalLayOut extends CommonLayOut {

}
