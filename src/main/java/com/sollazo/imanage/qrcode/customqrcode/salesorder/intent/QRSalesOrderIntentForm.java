/*
 * Carries the values QRCodeSalesOrderActivity reads at start. These are the company, warehouse
 * location and currency ids, which it copies into its serial-number request, and the list of order
 * items already present, which it checks scans against and adds to. SwitchIntentActivity ignores
 * intentFrom, so this form always opens that activity. The serial number and the obj id and type
 * fields are held with plain getters and setters, and the activity shown reads none of them.
 */
package com.sollazo.imanage.qrcode.customqrcode.salesorder.intent;

import com.sollazo.imanage.qrcode.customqrcode.salesorder.QRCodeSalesOrderActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.util.List;

public class QRSalesOrderIntentForm extends QRScanIntentForm {
    private String _serialNo;
    private String _companyId ;
    private String _wareHouseLocId;
    private String _toCurrencyId;
    /**
     * May be left null, and the activity then starts from an empty list; when set, every scanned
     * item is validated against these entries before being added.
     */
    private List<SalesOrderItemInfo> salesOrderItemInfoList;
    private String _objId;
    private String _objType;
    private String _objItemType;


    public QRSalesOrderIntentForm(String intentFrom) {
        super(intentFrom);
    }

    @Override
    protected Class SwitchIntentActivity(String intentFrom) {
        return QRCodeSalesOrderActivity.class;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        this._serialNo = serialNo;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        this._companyId = companyId;
    }

    public String getWareHouseLocId() {
        return _wareHouseLocId;
    }

    public void setWareHouseLocId(String wareHouseLocId) {
        this._wareHouseLocId = wareHouseLocId;
    }

    public List<SalesOrderItemInfo> getSalesOrderItemInfoList() {
        return salesOrderItemInfoList;
    }

    public void setSalesOrderItemInfoList(List<SalesOrderItemInfo> items) {
        this.salesOrderItemInfoList = items;
    }

    public String getToCurrencyId() {
        return _toCurrencyId;
    }

    public void setToCurrencyId(String toCurrencyId) {
        this._toCurrencyId = toCurrencyId;
    }

    public String getObjId() {
        return _objId;
    }

    public void setObjId(String objId) {
        this._objId = objId;
    }

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String objType) {
        this._objType = objType;
    }

    public String getObjItemType() {
        return _objItemType;
    }

    public void setObjItemType(String objItemType) {
        this._objItemType = objItemType;
    }
}
