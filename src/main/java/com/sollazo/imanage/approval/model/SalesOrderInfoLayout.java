/*
 * Binds CommonLayOut's columns to the sales_order_info_layout table for ORMLite queries.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sales_order_info_layout")
public class SalesOrderInfoLayout extends CommonLayOut {

}
