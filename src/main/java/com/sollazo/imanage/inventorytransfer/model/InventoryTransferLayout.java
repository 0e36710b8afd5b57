/*
 * Maps transfer layout records to a dedicated ORMLite table, adding nothing to CommonLayOut.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_layout")
public class InventoryTransferLayout extends CommonLayOut {

}
