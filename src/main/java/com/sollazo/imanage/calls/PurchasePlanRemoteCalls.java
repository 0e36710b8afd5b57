/*
 * Synchronises quote requests and then their items into the local database, and reports one result
 * code to a ResultReceiver. Unlike the other sync calls, an empty or missing request list saves
 * nothing, skips the item download and still reports success; an error status reports failure.
 * Exceptions are not caught, so a failed request or save reaches the caller before any result is
 * sent.
 */
package com.sollazo.imanage.calls;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.Constants;
import com.sollazo.imanage.quote.xmlhandler.QuoteRequestItemXmlHandler;
import com.sollazo.imanage.quote.xmlhandler.QuoteRequestXmlHandler;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteListItemXmlResponse;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteRequestListXmlResponse;

import java.io.IOException;

import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PurchasePlanRemoteCalls extends RemoteCalls {
    // 屬性
    protected static final String TAG = PurchasePlanRemoteCalls.class.getSimpleName();

    /**
     * Eagerly created single instance used through getInstance.
     */
    public static final PurchasePlanRemoteCalls INSTANCE = new PurchasePlanRemoteCalls();

    /**
     * These are overwritten on each doSyncQuoteRequestList call and read at its end.
     */
    private ResultReceiver _paramResultReceiver;
    private Bundle _statusBundle;

    private String _url_doSyncQuoteRequestList = "m/projectManagement/mPurchasePlan.do?method=doSyncQuoteRequestList";
    private String _url_doSyncQuoteItemList = "m/projectManagement/mPurchasePlan.do?method=doSyncQuoteItemList";

    public static PurchasePlanRemoteCalls getInstance() {
        return INSTANCE;
    }

    public void doSyncQuoteRequestList(ResultReceiver result, Bundle statusBundle) throws IOException, Exception {
        Log.d(TAG, "##########Start To DownLoad Quote Request Data!###############");
        _paramResultReceiver = result;
        _statusBundle = statusBundle;

        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        QuoteRequestListXmlResponse dymamicXmlResponse = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase()
                + _url_doSyncQuoteRequestList, QuoteRequestListXmlResponse.class);
        // The result code starts as success and changes only on an error status or a failed save.
        // For example, null records skip the block and send SUCCESS. Three records saved, with
        // items saved too, send SUCCESS with MethodName. A false save skips the items and sends
        // FAILED.
        int resultCode = Constants.RESULT_CODE_SUCCESS;
        if (!"1".equals(dymamicXmlResponse.getStatus().getStatusCode())) {
            resultCode = Constants.RESULT_CODE_FAILED;
        } else if (dymamicXmlResponse.getRecords() != null && dymamicXmlResponse.getRecords().size() > 0) {
            Log.d(TAG, "#########Quote Request Size:" + dymamicXmlResponse.getRecords().size());
            QuoteRequestXmlHandler layoutHandler = QuoteRequestXmlHandler.getInstance();
            boolean result2 = layoutHandler.saveXmlTodb(dymamicXmlResponse);
            // && skips the item download when saving the requests failed.
            result2 = result2 && doSyncQuoteItemList();
            if (result2) {
                _statusBundle.putString("MethodName", "doSyncQuoteRequestList");
            } else {
                resultCode = Constants.RESULT_CODE_FAILED;
            }
        }
        // One send covers all three outcomes; the bundle carries MethodName only when both saves
        // returned true.
        _paramResultReceiver.send(resultCode, _statusBundle);

    }

    /**
     * Public item fetch that logs a size only when records exist and returns the item handler's
     * save result.
     */
    public boolean doSyncQuoteItemList() throws IOException, Exception {
        Log.d(TAG, "##########Start To DownLoad Quote Request Item Data!###############");
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        QuoteListItemXmlResponse dymamicXmlResponse = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase()
                + _url_doSyncQuoteItemList, QuoteListItemXmlResponse.class);
        Log.d(TAG, "#########Quote Request Item Data Result Size:" + (dymamicXmlResponse.getRecords() != null ? dymamicXmlResponse.getRecords().size() : "No record in return xml."));
        QuoteRequestItemXmlHandler itemHandler = QuoteRequestItemXmlHandler.getInstance();
        return itemHandler.saveXmlTodb(dymamicXmlResponse);
    }
}
