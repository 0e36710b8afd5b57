/*
 * Runs a QR scanning screen that turns scanned serial numbers into sales-order lines. onCreate
 * copies the company, warehouse location and currency ids from the incoming form into one reusable
 * ProductSerialNoInfoRequest and takes the caller's item list. Each scan under a SerialNo menu
 * sends that request with the scanned text as the serial number. onHandlerMessage turns the
 * reply's record into a one-unit SalesOrderItemInfo and checks it against the list with
 * SalesOrderItemFragment.verifyProductInclude. It then either shows the errors or puts the item at
 * the front of the list. Every outcome ends in startToScan, and beforeSetResult hands the list
 * back to the caller.
 */
package com.sollazo.imanage.qrcode.customqrcode.salesorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.qrcode.QRCodeBaseActivity;
import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.customqrcode.salesorder.intent.QRSalesOrderIntentForm;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.salesorder.fragment.SalesOrderItemFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.salesorder.ProductSerialNoInfoRequest;
import com.sollazo.imanage.xml.response.salesorder.ProductSerialNoInfoRespone;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QRCodeSalesOrderActivity extends QRCodeBaseActivity {
    /**
     * Request tag passed to NetWorkUtil and matched in onHandlerMessage and in
     * interceptErrorMsgOnClick, where it appears as the literal 1.
     */
    private static final int SCAN_SERIAL_NO = 1;

    private String _currentScanMenuType;
    private String _companyId;
    private String _wareHouseLocId;
    private String _toCurrencyId;
    private ProductSerialNoInfoRequest _request;
    private QRMenu _currentQRMenu;
    private QRMenuAdapter _qrMenuAdapter;
    private String _qrResultString;
    /**
     * Items already on the order plus those added by scans, newest first; verifyProductInclude
     * checks each new item against it.
     */
    public List<SalesOrderItemInfo> _itemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _request = new ProductSerialNoInfoRequest();
        IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<QRSalesOrderIntentForm>() {
            @Override
            public void OnIntentFormNull() {
                _companyId = "";
                _wareHouseLocId = "";
                _toCurrencyId = "";
            }

            @Override
            public void OnIntentFormNotNull(QRSalesOrderIntentForm intentForm) {
                _companyId = intentForm.getCompanyId();
                _wareHouseLocId = intentForm.getWareHouseLocId();
                _toCurrencyId = intentForm.getToCurrencyId();
                _itemList = intentForm.getSalesOrderItemInfoList();

                // Only the ids go into the request here; the serial number is set for each scan in
                // requestSerialNo.
                _request.setCompanyId(_companyId);
                _request.setWareHouseLocId(_wareHouseLocId);
                _request.setToCurrencyId(_toCurrencyId);
            }
        });
        // Reached when there is no form or the form carried no list, so the later add(0, ...) and
        // verifyProductInclude always get a list.
        if(_itemList == null){
            _itemList = new ArrayList<SalesOrderItemInfo>();
        }
        setScanIntervalSeconds(2000);
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    @Override
    public int CustomGetAutoFinishActivitySeconds() {
        //30分钟未动作，结束
        return 30 * 60;
    }

    @Override
    public boolean CustomNeedAutoFinishActivity() {
        return false;
    }

    @Override
    public void CustomOnMenuItemClick(QRMenu qrMenu) {
        // Remembers the chosen menu, so later scans are routed by it rather than by the menu
        // passed with each result.
        this._currentScanMenuType = qrMenu.getMenuType();
    }

    @Override
    public void CustomOnScanResult(String menuType, boolean isAdd, QRMenu qrMenu, QRScan qrScan, QRMenuAdapter qrMenuAdapter) {
        this._currentQRMenu = qrMenu;
        this._qrMenuAdapter = qrMenuAdapter;
        // The menuType argument holds the scanned text here: it is kept for the menu display and
        // sent as the serial number.
        this._qrResultString = menuType;
        // Before any menu click, the scan's own menu decides the type.
        if (this._currentScanMenuType == null) {
            this._currentScanMenuType = qrMenu.getMenuType();
        }
        // Only SerialNo scans send a request; other menu types send nothing here.
        if ("SerialNo".equalsIgnoreCase(_currentScanMenuType)) {
            requestSerialNo(menuType);
        }
    }

    private void requestSerialNo(String serialNo) {
        // The same request object is reused, so only the serial number changes between scans.
        this._request.setSerialNo(serialNo);
        this.requestByXML(SCAN_SERIAL_NO);
    }

    private void requestByXML(int type) {
        showProgressDialog();
        if (type == SCAN_SERIAL_NO) {
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), type, "m/mProductSerial.do?method=doSelectOrderSerialNo", this._request, ProductSerialNoInfoRespone.class);
        }
    }

    @Override
    public void onHandlerMessage(int type, int statusCode, Object result) {
        super.onHandlerMessage(type, statusCode, result);
        dismissProgressDialog();
        if (type == SCAN_SERIAL_NO) {
            // A non-positive status means the request failed; scanning resumes without adding
            // anything.
            if (statusCode <= 0) {
                startToScan();
                return;
            }
            ProductSerialNoInfoRespone respone = (ProductSerialNoInfoRespone) result;
            if (respone == null || respone.getRecord() == null) {
                startToScan();
                return;
            }
            SalesOrderItemInfo orderItemInfo = new SalesOrderItemInfo();
            orderItemInfo.setAdd(true);
            orderItemInfo.setQiProductId(respone.getRecord().getProductId());
            orderItemInfo.setQiProductName(respone.getRecord().getProductName());
            orderItemInfo.setQiProductSerialNo(respone.getRecord().getSerialNo());
            orderItemInfo.setQiProductSerialNoEnable("true");
            orderItemInfo.setQiGift("false");
            orderItemInfo.setQiPrice(respone.getRecord().getProductQuote());
            orderItemInfo.setQiUnitQuote(respone.getRecord().getProductQuote());
            orderItemInfo.setQiProductModel(respone.getRecord().getProductModel());
            // Quantity is fixed at one unit, formatted as "1.00".
            orderItemInfo.setQiQuantity(new DecimalFormat("0.00").format(1));
            // Client cost is price times quantity, with 0.00 and 1.00 passed as fallbacks; a quote
            // of "12.5" gives 12.5 × 1.00, stored as "12.50".
            double priceDouble=StringUtil.stringTodouble(orderItemInfo.getQiPrice(),false,0.00);
            double quantityDouble=StringUtil.stringTodouble(orderItemInfo.getQiQuantity(),false,1.00);
            orderItemInfo.setQiClientCost(new DecimalFormat("0.00").format(priceDouble*quantityDouble));

            // Any returned message blocks the item; scanning resumes only after the error dialog
            // is dismissed.
            List<String> errorStringList = SalesOrderItemFragment.verifyProductInclude(this, orderItemInfo, _itemList);
            if (errorStringList != null && errorStringList.size() > 0) {
                UIComponentManager.getErrorMsgComponent().showErrorMsg(errorStringList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startToScan();
                    }
                });
            } else {
                // Inserted at index 0 so the latest scan heads the list returned to the caller.
                _itemList.add(0, orderItemInfo);
                if (this._currentQRMenu != null) {
                    // The scanned text appears under the current menu only after the item passes
                    // validation.
                    _currentQRMenu.addData(this._qrResultString);
                }
                if (this._qrMenuAdapter != null) {
                    this._qrMenuAdapter.notifyDataSetChanged();
                }
                startToScan();
            }
        }
    }

    @Override
    public boolean interceptErrorMsgOnClick(int requestTag, int stateCode, Object responeOjb) {
        // Tag 1 is SCAN_SERIAL_NO; for status 0 this returns true instead of deferring to the base
        // class, while onHandlerMessage restarts scanning for non-positive statuses.
        if (1 == requestTag && stateCode == 0) {
            return true;
        }
        return super.interceptErrorMsgOnClick(requestTag, stateCode, responeOjb);
    }

    @Override
    protected void beforeSetResult(Intent intent) {
        super.beforeSetResult(intent);
        // The whole list, including the items passed in, goes back under "ItemResults"; the cast
        // relies on the list being Serializable, as the ArrayList made in onCreate is.
        intent.putExtra("ItemResults", (Serializable)_itemList);
    }
}
