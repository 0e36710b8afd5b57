/*
 * Maps the resources_allocate_adjustment_layout table through ORMLite; its columns are all
 * inherited from CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "resources_allocate_adjustment_layout")
public class ResourcesAllocateAdjustmentLayout extends CommonLayOut {

}
