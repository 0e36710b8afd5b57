/*
 * Binds CommonLayOut's columns to the purchaseorder_layout table for ORMLite queries and storage.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "purchaseorder_layout")
public class PurcharseOrderLayOut extends CommonLayOut {

}
