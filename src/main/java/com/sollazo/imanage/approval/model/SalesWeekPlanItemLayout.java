/*
 * Maps the sales_week_plan_module_item_layout table through ORMLite, adding no columns beyond
 * CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sales_week_plan_module_item_layout")
public class SalesWeekPlanItemLayout extends CommonLayOut {

}
