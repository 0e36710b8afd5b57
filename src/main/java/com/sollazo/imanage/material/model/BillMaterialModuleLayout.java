/*
 * ORMLite entity holding CommonLayOut field-layout rows in table bill_material_module_layout.
 */
package com.sollazo.imanage.material.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "bill_material_module_layout")
public class BillMaterialModuleLayout extends CommonLayOut{

}
