/*
 * Maps the expense_layout table through ORMLite; all columns come from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "expense_layout")
public class ExpenseLayout extends CommonLayOut {

}
