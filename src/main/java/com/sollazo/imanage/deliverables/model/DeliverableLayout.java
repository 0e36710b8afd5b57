/*
 * Maps the deliverable_layout table through ORMLite, with every column inherited from
 * CommonLayOut.
 */
package com.sollazo.imanage.deliverables.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "deliverable_layout")
public class DeliverableLayout extends CommonLayOut {

}
