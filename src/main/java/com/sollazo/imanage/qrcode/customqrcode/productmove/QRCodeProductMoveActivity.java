/*
 * Sends each scanned serial number to the server as part of a product move, and lists the serials
 * the server accepts. onCreate reads a SerialBean from the launch intent, and its object type
 * picks one of four endpoints and request shapes. CustomOnScanResult stores the current menu,
 * adapter and scan text in fields, then sends the request. onHandlerMessage later reads those same
 * fields. So the fields must be set before the request goes out, and the result is always credited
 * to the most recently stored scan.
 */
package com.sollazo.imanage.qrcode.customqrcode.productmove;

import android.os.Bundle;

import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.QRCodeBaseActivity;
import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.customqrcode.productmove.intent.QRProductMoveSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementSerialRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.IncrementSerialRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

public class QRCodeProductMoveActivity extends QRCodeBaseActivity {
    /**
     * The request code for every request this class sends, so onHandlerMessage does not need to
     * check it.
     */
    private static final int METHOD_BIND = 101;

    /**
     * Filled once in onCreate and read by every request built in requestByXML.
     */
    private SerialBean _serialBean;
    /**
     * Holds the bean's object type, which selects the branch in requestByXML. It is set to "" when
     * there is no intent form, so the equals checks there have a non-null receiver.
     */
    private String _objType;
    private QRMenu _currentQRMenu;
    private QRMenuAdapter _qrMenuAdapter;
    private String _qrResultString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the bean and type are ready before any scan result can
        // arrive.
        IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<QRProductMoveSerialNoIntentForm>() {
            @Override
            public void OnIntentFormNull() {
                _serialBean = null;
                _objType = "";
            }

            @Override
            public void OnIntentFormNotNull(QRProductMoveSerialNoIntentForm intentForm) {
                _serialBean = intentForm.getSerialBean();
                _objType = StringUtil.filterNULL(_serialBean.getObjType());
            }
        });
    }

    @Override
    public void CustomOnScanResult(String scanStr, boolean isNetwork, QRMenu currentMenu, QRScan scanItem, QRMenuAdapter qrMenuAdapter) {
        _currentQRMenu = currentMenu;
        _qrMenuAdapter = qrMenuAdapter;
        _qrResultString = scanStr;
        // The fields above must be assigned before this call, because the response handler appends
        // _qrResultString to _currentQRMenu.
        requestByXML(METHOD_BIND, scanStr);
    }

    private void requestByXML(int requestCode, String scanStr) {
        // The dialog is shown before the branch check. A type that matches none of the four
        // strings, such as the "" set when the intent form is missing, sends no request.
        showProgressDialog();
        if (_objType.equals("MoveDeliver")) {
            SerialNoOperationRequest request = new SerialNoOperationRequest();
            request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
            request.setSerialNo(scanStr);
            // The cited object type here comes from the bean's own object type, which is
            // "MoveDeliver" on this branch, and the cited id comes from its object id. The MoveIn
            // branch reads the separate cited fields instead.
            request.setCitedObjType(StringUtil.filterNULL(_serialBean.getObjType()));
            request.setCitedObjId(StringUtil.filterNULL(_serialBean.getObjId()));
            request.setObjItemType(StringUtil.filterNULL(_serialBean.getObjItemType()));
            request.setObjItemId(StringUtil.filterNULL(_serialBean.getObjItemId()));
            request.setCompanyId(StringUtil.filterNULL(_serialBean.getCompanyId()));
            request.setWareHouseLocId(StringUtil.filterNULL(_serialBean.getWareHouseLocId()));
            request.setStorageLocId(StringUtil.filterNULL(_serialBean.getStorageLocId()));
            request.setBatchNo(StringUtil.filterNULL(_serialBean.getBatchNo()));

            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestCode, "m/mProductSerial.do?method=doScanRcvSerialNo", request, XmlResponse.class);
        } else if (_objType.equals("MoveIn")) {
            SerialNoOperationRequest request = new SerialNoOperationRequest();
            request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
            request.setSerialNo(scanStr);
            // Unlike MoveDeliver, this request carries the search id and type and no company,
            // warehouse, storage or batch values.
            request.setSearchId(StringUtil.filterNULL(_serialBean.getSearchId()));
            request.setSearchType(StringUtil.filterNULL(_serialBean.getSearchType()));
            request.setCitedObjId(StringUtil.filterNULL(_serialBean.getCitedObjId()));
            request.setCitedObjType(StringUtil.filterNULL(_serialBean.getCitedObjType()));
            request.setObjItemType(StringUtil.filterNULL(_serialBean.getObjItemType()));
            request.setObjItemId(StringUtil.filterNULL(_serialBean.getObjItemId()));
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestCode, "m/mProductSerial.do?method=doScanMISerialNo", request, XmlResponse.class);
        } else if (_objType.equals("MoveDeliverProductList")) {
            // A product-list deliver uses a different request type. The owner is the bean's object
            // id under the fixed type "ProductMove", and the receiving line is its item id.
            DecrementSerialRequest request = new DecrementSerialRequest();

            request.setOwnerId(StringUtil.filterNULL(_serialBean.getObjId()));
            request.setOwnerType("ProductMove");
            request.setRcvId(StringUtil.filterNULL(_serialBean.getObjItemId()));
            request.setItemSerialNo(scanStr);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestCode, "m/maintain/product/mProductRcvFromInventory.do?method=doSynAddItemOrBindSerialNo", request, XmlResponse.class);
        } else if (_objType.equals("MoveInProductList")) {
            // Only the item id and the serial number are sent. The item id becomes the received
            // id.
            IncrementSerialRequest request = new IncrementSerialRequest();

            request.setReceivedId(StringUtil.filterNULL(_serialBean.getObjItemId()));
            request.setSerialNo(scanStr);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestCode, "m/mProductReceivedInfo.do?method=doAddProductReceivedItemBySerial", request, XmlResponse.class);
        } else {
            dismissProgressDialog();
            startToScan();
        }
    }

    @Override
    public void onHandlerMessage(int requestCode, int totalRowCount, Object result) {
        // The base handler runs first. The dialog is then dismissed and scanning restarts whether
        // or not the server accepted the serial.
        super.onHandlerMessage(requestCode, totalRowCount, result);
        dismissProgressDialog();
        startToScan();
        // A positive row count counts as acceptance. For example, a count of 1 adds the scanned
        // text to the menu and refreshes the adapter, while a count of 0 leaves the list
        // unchanged.
        if (totalRowCount > 0) {
            _currentQRMenu.addData(_qrResultString);
            _qrMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void CustomOnMenuItemClick(QRMenu menuItem) {
    }

    @Override
    public boolean CustomNeedAutoFinishActivity() {
        // The activity stays open after scans, so the seconds value below is paired with this
        // false.
        return false;
    }

    @Override
    public int CustomGetAutoFinishActivitySeconds() {
        return 0;
    }

    @Override
    public boolean interceptErrorMsgOnClick(int requestCode, int totalRowCount, Object result) {
        // Returns true whenever no rows came back (0 or negative) and false as soon as one row
        // did. This matches the acceptance test in onHandlerMessage.
        return totalRowCount < 1;
    }

    @Override
    public boolean isCustom() {
        // Marks this activity as supplying its own scan handling through the Custom methods.
        return true;
    }
}
