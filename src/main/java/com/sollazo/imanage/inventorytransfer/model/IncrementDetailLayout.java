/*
 * Stores increment detail layout records in a dedicated ORMLite table, with no fields of its own.
 */
package com.sollazo.imanage.inventorytransfer.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "inventory_transfer_increment_detail_layout")
public class IncrementDetailLayout extends CommonLayOut {

}
