/*
 * Maps the common layout model onto the customForm_layout table through ORMLite.
 */
package com.sollazo.imanage.customform.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "customForm_layout")
public class CustomFormLayout extends CommonLayOut {

}
