/*
 * Binds CommonLayOut's columns to the suppliercontract_layout table for ORMLite queries and
 * storage.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "suppliercontract_layout")
public class SupplierContractLayOut extends CommonLayOut {
}
