/*
 * Stores decrement layout records in their own ORMLite table, adding no fields to CommonLayOut.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_decrement_layout")
public class DecrementLayout extends CommonLayOut {

}
