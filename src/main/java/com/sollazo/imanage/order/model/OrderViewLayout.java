/*
 * Maps to the order_layout table through ORMLite, with every column inherited from CommonLayOut.
 */
package com.sollazo.imanage.order.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "order_layout")
public class OrderViewLayout extends CommonLayOut {

}
