/*
 * Synchronises supplier purchase orders and then their items into the local database, and reports
 * to a ResultReceiver. dosyncPORequestList stores the receiver and bundle in fields, fetches and
 * saves the order list, and fetches items only after a successful save. It sends success or
 * failure from the combined result. Nothing is caught here, so an exception from either request or
 * save reaches the caller and the receiver is sent nothing.
 */
package com.sollazo.imanage.calls;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.Constants;
import com.sollazo.imanage.purcharseorder.xmlhandler.POItemRequestXmlHandler;
import com.sollazo.imanage.purcharseorder.xmlhandler.PORequestXmlHandler;
import com.sollazo.imanage.xml.response.purchaseorder.POItemListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.PORequestListXmlResponse;

import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PurchaseOrderRemoteCalls extends RemoteCalls {
    private static final String TAG = PurchaseOrderRemoteCalls.class.getSimpleName();
    /**
     * Created at class load and returned by getInstance.
     */
    public static PurchaseOrderRemoteCalls INSTANCE = new PurchaseOrderRemoteCalls();
    /**
     * These are set on each dosyncPORequestList call and read when it sends the result, so they
     * describe only the latest call.
     */
    private ResultReceiver _paramResultReceiver;
    private Bundle _statusBundle;
    private String _url_PORequestList = "m/projectManagement/mPurchaseOrder.do?method=doSyncSupperPoList";
    private String _url_POItemRequestList = "m/projectManagement/mPurchaseOrder.do?method=doSyncSupperPoItemList";

    public static PurchaseOrderRemoteCalls getInstance() {
        return INSTANCE;
    }

    public void dosyncPORequestList(ResultReceiver result, Bundle statusBundle) throws Exception {
        _paramResultReceiver = result;
        _statusBundle = statusBundle;
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        PORequestListXmlResponse dymamicXmlResponse = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase() + _url_PORequestList,
                PORequestListXmlResponse.class);
        // The null check affects only the log line; a reply without records still goes on to the
        // handler.
        Log.d(TAG, "#########PO Request Size:" + (dymamicXmlResponse.getRecords() != null ? dymamicXmlResponse.getRecords().size() : "No record in return xml."));

        PORequestXmlHandler layoutHandler = PORequestXmlHandler.getInstance();
        // The handler's boolean decides whether items are fetched, because && skips
        // dosyncPOItemList when it is false.
        boolean result2 = layoutHandler.saveXmlTodb(dymamicXmlResponse);
        // 判斷是否要下載 Item
        result2 = result2 && dosyncPOItemList();
        if (result2) {
            // MethodName identifies this sync to the receiver on success only.
            _statusBundle.putString("MethodName", "dosyncPORequestList");
            _paramResultReceiver.send(Constants.RESULT_CODE_SUCCESS, _statusBundle);
        } else {
            _paramResultReceiver.send(Constants.RESULT_CODE_FAILED, _statusBundle);
        }
    }

    /**
     * Fetches every PO item in one GET, saves it through the shared handler and returns the
     * handler's result; exceptions reach the caller.
     */
    public boolean dosyncPOItemList() throws Exception {
        Log.d(TAG, "##########Start To DownLoad PO Request Item Data!###############");
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        POItemListXmlResponse dymamicXmlResponse = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase() + _url_POItemRequestList,
                POItemListXmlResponse.class);
        Log.d(TAG, "#########PO Request Item Data Result Size:" + (dymamicXmlResponse.getRecords() != null ? dymamicXmlResponse.getRecords().size() : "No record in return xml."));
        POItemRequestXmlHandler layoutHandler = POItemRequestXmlHandler.getInstance();
        // save PO items to local database
        return layoutHandler.saveXmlTodb(dymamicXmlResponse);
    }
}
