/*
 * Binds CommonLayOut's columns to the nvoicefromsupplier_layout table for ORMLite queries and
 * storage.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "nvoicefromsupplier_layout")
public class NvoiceFromSupplierLayOut extends CommonLayOut {
}
