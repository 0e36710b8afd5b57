/*
 * Collects ten optional string fields for one received detail line and writes them as children of
 * a reqValue root. The fields run from its id and storage place to quantities, batch, serial and
 * manufacture date. Nothing here validates or converts the values, so numbers and dates travel as
 * the caller formats them. A field left null is omitted from the XML rather than sent empty.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedDetailUpdateRequest extends XmlRequest {

    @Element(name = "receivedDetailId", required = false)
    private String _receivedDetailId;

    /**
     * Station, warehouse and inventory location ids are separate fields with no consistency check
     * between them.
     */
    @Element(name = "stationId",required = false)
    private String _stationId;

    @Element(name = "warehouseId", required = false)
    private String _warehouseId;

    @Element(name = "inventoryLocationId", required = false)
    private String _inventoryLocationId;

    /**
     * The three counts are strings, so a value of 5 is written as the text 5 with no arithmetic or
     * range check. For example, receivedNumber and returnedNumber are never compared here.
     */
    @Element(name = "receivedNumber", required = false)
    private String _receivedNumber;

    @Element(name = "returnedNumber", required = false)
    private String _returnedNumber;

    @Element(name = "inventoryNumber", required = false)
    private String _inventoryNumber;

    @Element(name = "batchNo", required = false)
    private String _batchNo;

    @Element(name = "serialNo", required = false)
    private String _serialNo;

    /**
     * Kept as text, so any date pattern must be agreed with whatever reads the XML.
     */
    @Element(name = "manufactureDate", required = false)
    private String _manufactureDate;

    public String getReceivedDetailId() {
        return _receivedDetailId;
    }

    public void setReceivedDetailId(String value) {
        this._receivedDetailId = value;
    }

    public String getStationId() {
        return _stationId;
    }

    public void setStationId(String value) {
        this._stationId = value;
    }

    public String getWarehouseId() {
        return _warehouseId;
    }

    public void setWarehouseId(String value) {
        this._warehouseId = value;
    }

    public String getInventoryLocationId() {
        return _inventoryLocationId;
    }

    public void setInventoryLocationId(String value) {
        this._inventoryLocationId = value;
    }

    public String getReceivedNumber() {
        return _receivedNumber;
    }

    public void setReceivedNumber(String value) {
        this._receivedNumber = value;
    }

    public String getReturnedNumber() {
        return _returnedNumber;
    }

    public void setReturnedNumber(String value) {
        this._returnedNumber = value;
    }

    public String getInventoryNumber() {
        return _inventoryNumber;
    }

    public void setInventoryNumber(String value) {
        this._inventoryNumber = value;
    }

    public String getBatchNo() {
        return _batchNo;
    }

    public void setBatchNo(String value) {
        this._batchNo = value;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String value) {
        this._serialNo = value;
    }

    public String getManufactureDate() {
        return _manufactureDate;
    }

    public void setManufactureDate(String value) {
        this._manufactureDate = value;
    }

}
