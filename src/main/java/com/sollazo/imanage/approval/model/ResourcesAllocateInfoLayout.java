/*
 * Maps the resources_allocate_info_layout table through ORMLite, adding no columns beyond
 * CommonLayOut.
 */
package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "resources_allocate_info_layout")
public class ResourcesAllocateInfoLayout extends CommonLayOut {

}
