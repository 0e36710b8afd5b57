/*
 * Maps the clientopportunityapprove_layout table through ORMLite; its columns are all inherited
 * from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "clientopportunityapprove_layout")
public class ClientOpportunityApproveLayOut extends CommonLayOut {

}
