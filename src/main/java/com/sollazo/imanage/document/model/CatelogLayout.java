/*
 * Maps the shared CommonLayOut fields onto the catelog_layout table through ORMLite.
 */
package com.sollazo.imanage.document.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "catelog_layout")
public class CatelogLayout extends CommonLayOut {
}
