/*
 * Maps the leave_adjust_layout table through ORMLite; columns come from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "leave_adjust_layout")
public class LeaveAdjustLayout extends CommonLayOut {

}
