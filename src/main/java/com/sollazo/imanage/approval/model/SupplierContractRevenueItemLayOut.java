/*
 * Maps the suppliercontractrevenueitem_layout table through ORMLite; its columns are all inherited
 * from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "suppliercontractrevenueitem_layout")
public class SupplierContractRevenueItemLayOut extends CommonLayOut {
}
