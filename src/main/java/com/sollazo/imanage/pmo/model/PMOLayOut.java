package com.sollazo.imanage.pmo.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * table_description:PMO表单布局信息 
 */
@DatabaseTable(tableName = "pmo_layout")
public class PMOLayOut extends CommonLayOut
{
    
}
