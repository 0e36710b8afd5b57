package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/******************************************************************
 * @包名       com.sollazo.imanage.purcharseorder.model
 * @类名        PurcharseOrderLayout
 * @描述        采购单LIST布局数据
 ******************************************************************/
@DatabaseTable(tableName = "purchaseorder_layout")
public class PurcharseOrderLayout extends CommonLayOut {

}
