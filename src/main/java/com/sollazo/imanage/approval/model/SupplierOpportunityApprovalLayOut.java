/*
 * Maps the supplieropportunityapproval_layout table through ORMLite; its columns are all inherited
 * from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "supplieropportunityapproval_layout")
public class SupplierOpportunityApprovalLayOut extends CommonLayOut {
}
