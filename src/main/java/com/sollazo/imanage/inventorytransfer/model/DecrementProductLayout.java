/*
 * Stores decrement product layout records in a separate ORMLite table, with no fields of its own.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_decrement_product_layout")
public class DecrementProductLayout extends CommonLayOut {

}
