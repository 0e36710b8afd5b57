/*
 * Maps the stock_check_item_info_layout table through ORMLite, adding no columns beyond
 * CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "stock_check_item_info_layout")
public class StockCheckItemInfoLayout extends CommonLayOut {

}
