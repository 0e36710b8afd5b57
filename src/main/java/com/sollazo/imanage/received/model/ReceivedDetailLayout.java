package com.sollazo.imanage.received.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 验收单明细布局
 */
@DatabaseTable(tableName = "received_detail_layout")
public class ReceivedDetailLayout extends CommonLayOut {
	
}
