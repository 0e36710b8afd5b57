/*
 * Binds CommonLayOut's columns to the expenserequest_layout table for ORMLite queries and storage.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "expenserequest_layout")
public class ExpenseRequestApprovalLayout extends CommonLayOut {

}
