package com.sollazo.imanage.approval.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/*
   Project request layout
 */
@DatabaseTable(tableName = "projrequest_layout")
public class ProjectRequestLayout extends CommonLayOut {

}
