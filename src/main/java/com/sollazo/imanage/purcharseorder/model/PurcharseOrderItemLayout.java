package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/******************************************************************
 * @包名       com.sollazo.imanage.purcharseorder.model
 * @类名        PurcharseOrderItemLayout
 * @描述        采购单item布局数据
 ******************************************************************/
@DatabaseTable(tableName = "purchaseorderItem_layout")
public class PurcharseOrderItemLayout extends CommonLayOut {

}
