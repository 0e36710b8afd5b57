/*
 * Adds each scanned serial number to a received record on the server, and lists the serials the
 * server accepts. onCreate takes the SerialBean from the launch intent. Each scan stores the menu,
 * adapter and scan text, then sends one doPoAdd request built from the bean. The response handler
 * restarts scanning and appends the stored text when rows come back. The lifecycle overrides only
 * log.
 */
package com.sollazo.imanage.qrcode.customqrcode.received;

import android.os.Bundle;
import android.util.Log;

import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.QRCodeBaseActivity;
import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.customqrcode.received.intent.QRReceivedSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

public class QRCodeReceivedActivity extends QRCodeBaseActivity {
    private static final int METHOD_ADD = 101;
    /**
     * Set in onCreate and stays null when the intent has no form. requestByXML reads it on every
     * scan.
     */
    private SerialBean _serialBean;
    private QRMenu _currentQRMenu;
    private QRMenuAdapter _qrMenuAdapter;
    /**
     * Records the last scan so the response handler knows which text to add.
     */
    private String _qrResultString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<QRReceivedSerialNoIntentForm>() {
            @Override
            public void OnIntentFormNull() {
                _serialBean = null;
            }

            @Override
            public void OnIntentFormNotNull(QRReceivedSerialNoIntentForm intentForm) {
                _serialBean = intentForm.getSerialBean();
            }
        });
    }

    @Override
    public void CustomOnScanResult(String scanStr, boolean isNetwork, QRMenu currentMenu, QRScan scanItem, QRMenuAdapter qrMenuAdapter) {
        _currentQRMenu = currentMenu;
        _qrMenuAdapter = qrMenuAdapter;
        _qrResultString = scanStr;
        // The menu, adapter and text are stored before the request, because onHandlerMessage reads
        // them when the reply arrives.
        requestByXML(METHOD_ADD, scanStr);
    }

    private void requestByXML(int requestCode, String scanStr) {
        showProgressDialog();
        // A single endpoint serves every object type. The type and id are sent as plain object
        // fields, not cited ones.
        SerialNoOperationRequest request = new SerialNoOperationRequest();
        request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
        request.setObjType(StringUtil.filterNULL(_serialBean.getObjType()));
        request.setObjId(StringUtil.filterNULL(_serialBean.getObjId()));
        // The shipped quantity is passed through unchanged; it is the only bean value here not
        // wrapped in filterNULL.
        request.setActShippedQuantity(_serialBean.getActShippedQuantity());
        request.setSerialNo(scanStr);
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestCode, "m/mProductSerial.do?method=doPoAdd", request, XmlResponse.class);
    }

    @Override
    public void onHandlerMessage(int requestCode, int totalRowCount, Object result) {
        // After the base handler, the dialog closes and scanning restarts for every reply,
        // accepted or not.
        super.onHandlerMessage(requestCode, totalRowCount, result);
        dismissProgressDialog();
        startToScan();
        // A row count above zero means the server added the serial, so the scanned text joins the
        // current menu's list.
        if (totalRowCount > 0) {
            _currentQRMenu.addData(_qrResultString);
            _qrMenuAdapter.notifyDataSetChanged();
            startToScan();
        }
    }

    @Override
    public void CustomOnMenuItemClick(QRMenu menuItem) {
    }

    @Override
    public boolean CustomNeedAutoFinishActivity() {
        return false;
    }

    @Override
    public int CustomGetAutoFinishActivitySeconds() {
        return 0;
    }

    @Override
    public boolean interceptErrorMsgOnClick(int requestCode, int totalRowCount, Object result) {
        // Same rule as the acceptance check: true for 0 or negative counts, false once a row came
        // back.
        return totalRowCount <= 0;
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override calls super first, as Android requires, and then logs the
        // callback name under the tag "TAG".
        super.onRestart();
        Log.e("TAG", "onRestart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("TAG", "onStart()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "onPause()");
    }
}
