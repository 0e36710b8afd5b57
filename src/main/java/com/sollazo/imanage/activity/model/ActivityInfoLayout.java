/*
 * Maps CommonLayOut's inherited fields to the activity_layout table for ORMLite persistence.
 */
package com.sollazo.imanage.activity.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "activity_layout")
public class ActivityInfoLayout extends CommonLayOut
{

}
