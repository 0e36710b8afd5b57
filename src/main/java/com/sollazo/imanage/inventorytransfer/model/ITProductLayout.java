/*
 * Keeps transfer product layout records in their own ORMLite table, adding nothing to
 * CommonLayOut.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_product_layout")
public class ITProductLayout extends CommonLayOut {

}
