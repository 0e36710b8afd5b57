/*
 * Stores product layout rows in the order_product_layout table through ORMLite; it declares no
 * fields, so any columns come from CommonLayOut.
 */
package com.sollazo.imanage.order.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "order_product_layout")
public class OrderProductViewLayout extends CommonLayOut {

}
