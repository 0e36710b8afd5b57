/*
 * Maps a delivery table row, keyed by an integer id, to its purchase order through the orderId
 * column, with a copied order name. On read, ORMLite also loads the linked PurcharseOrder, one
 * level deep only.
 */
package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 与发货记录表相关信息，记录发货单所关联的采购单及其它信息
 */
@DatabaseTable(tableName = "delivery")
public class Delivery extends BusinessBaseModel {

    /**
     * 发货id
     */
    @DatabaseField(columnName = "Id",id=true)
    private Integer _id;

    /**
     * 采购单id
     */
    @DatabaseField(columnName = "orderId",foreign=true,foreignAutoRefresh=true,foreignColumnName="orderId",maxForeignAutoRefreshLevel=1)
    private PurcharseOrder _order;

    /**
     * 采购单名称
     */
    @DatabaseField(columnName = "orderName")
    private String _orderName;

    @Override
    public String getName() {
        return null;
    }

}
