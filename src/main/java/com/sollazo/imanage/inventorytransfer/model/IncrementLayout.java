/*
 * Gives increment layout records their own ORMLite table while adding no fields to CommonLayOut.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_increment_layout")
public class IncrementLayout extends CommonLayOut {

}
