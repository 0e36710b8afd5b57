/*
 * Binds CommonLayOut's columns to the stock_check_info_layout table for ORMLite queries.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "stock_check_info_layout")
public class StockCheckInfoLayout extends CommonLayOut {

}
