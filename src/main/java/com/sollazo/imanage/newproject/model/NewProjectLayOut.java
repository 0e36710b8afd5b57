/*
 * Maps the inherited CommonLayOut fields onto the new_project_layout table through ORMLite and
 * adds no fields of its own.
 */
package com.sollazo.imanage.newproject.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "new_project_layout")
public class NewProjectLayOut extends CommonLayOut {
}
