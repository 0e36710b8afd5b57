/*
 * Maps the purchaseplandetail_layout table through ORMLite and adds nothing to the fields it
 * inherits from CommonLayOut.
 */
package com.sollazo.imanage.purchaseplan.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "purchaseplandetail_layout")
public class PurchasePlanDetailLayout extends CommonLayOut {

}
