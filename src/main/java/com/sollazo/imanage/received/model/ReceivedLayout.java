package com.sollazo.imanage.received.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 验收单布局
 */
@DatabaseTable(tableName = "received_layout")
public class ReceivedLayout extends CommonLayOut {

}
