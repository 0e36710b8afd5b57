/*
 * Maps the resp_tender_layout table through ORMLite; columns come from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "resp_tender_layout")
public class RespTenderLayOut extends CommonLayOut {

}
