/*
 * Holds the default warehouse id and name parsed from a <record> element and exposes the name
 * through BusinessBaseModel's getName.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ContractRevenueDefaultWareHouseRecord extends BusinessBaseModel {

    @Element(name = "warehouseId", required = false)
    private String _warehouseId;

    @Element(name = "warehouseName", required = false)
    private String _warehouseName;

    public String getWarehouseId() {
        return _warehouseId;
    }

    public void setWarehouseId(String value) {
        this._warehouseId = value;
    }

    public String getWarehouseName() {
        return _warehouseName;
    }

    public void setWarehouseName(String value) {
        this._warehouseName = value;
    }

    /**
     * Returns the same field as getWarehouseName, so a reply without a warehouseName tag yields
     * null here as well.
     */
    @Override
    public String getName() {
        return _warehouseName;
    }

}
