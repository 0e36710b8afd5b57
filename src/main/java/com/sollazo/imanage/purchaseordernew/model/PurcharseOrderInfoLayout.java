/*
 * ORMLite-mapped layout entity stored in table purchaseorderdetail_new_layout, with all columns
 * inherited from CommonLayOut.
 */
package com.sollazo.imanage.purchaseordernew.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="purchaseorderdetail_new_layout")
public class PurcharseOrderInfoLayout extends CommonLayOut {

}
