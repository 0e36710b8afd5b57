package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/******************************************************************
 * @包名       com.sollazo.imanage.purcharseorder.model
 * @类名        PurcharseOrderDetailLayout
 * @描述        采购单DETAIL布局数据
 ******************************************************************/
@DatabaseTable(tableName = "purchaseorderdetail_layout")
public class PurcharseOrderDetailLayout extends CommonLayOut {

}
