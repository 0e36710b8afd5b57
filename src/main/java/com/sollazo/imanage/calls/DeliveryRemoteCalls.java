/*
 * Synchronises the delivery list and then its items from the server into the local database, and
 * reports the outcome to a ResultReceiver. dosyncDeliveryRequest keeps the receiver and bundle in
 * fields, fetches and saves the list, and calls dosyncDeliveryItemRequest. The combined boolean
 * picks the success or failure code. Both requests are plain GETs whose parameters are fixed in
 * the URLs, with only the XML converter added.
 */
package com.sollazo.imanage.calls;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.Constants;
import com.sollazo.imanage.purcharseorder.xmlhandler.DeliveryItemRequestXmlHandler;
import com.sollazo.imanage.purcharseorder.xmlhandler.DeliveryRequestXmlHandler;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryItemXmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryXmlResponse;

import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class DeliveryRemoteCalls extends RemoteCalls {
    private static final String TAG = DeliveryRemoteCalls.class.getSimpleName();
    /**
     * Created once at class load; getInstance returns it.
     */
    private static DeliveryRemoteCalls INSTANCE = new DeliveryRemoteCalls();

    /**
     * These are set at the start of every dosyncDeliveryRequest and read at its end, so they
     * always hold the receiver and bundle of the most recent call.
     */
    private ResultReceiver _paramResultReceiver;
    private Bundle _statusBundle;

    private String _url_deliverylist = "m/mProductDelivery.do?method=doSyncDeliveryList&objType=PurOrder";
    private String _url_deliveryItem = "m/mProductDelivery.do?method=doSyncDeliveryItemList&objType=PurOrder";


    public static DeliveryRemoteCalls getInstance() {
        return INSTANCE;
    }

    public void dosyncDeliveryRequest(ResultReceiver result, Bundle statusBundle) throws Exception {
        _paramResultReceiver = result;
        _statusBundle = statusBundle;

        RestTemplate restTemplate = new RestTemplate(false,
                MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());

        DeliveryXmlResponse dymamicXmlResponse = null;
        try {
            // The RestTemplate is built outside the try, so a failure creating it reaches the
            // caller instead of the catch below.
            dymamicXmlResponse = restTemplate.getForObject(
                    MainApplication.getInstance().getApiUrlBase() + _url_deliverylist, DeliveryXmlResponse.class);

            // A reply without a record list throws here; the exception is handled by the catch
            // below.
            Log.d(TAG, "#########Delivery Request Size:" + dymamicXmlResponse.getRecords().size());
            DeliveryRequestXmlHandler layoutHandler = DeliveryRequestXmlHandler.getInstance();
            // save deliveries to local database
            boolean result2 = layoutHandler.saveXmlTodb(dymamicXmlResponse);

            // download the items only when the deliveries were saved
            result2 = result2 && dosyncDeliveryItemRequest();
            if (result2) {
                // MethodName tells the receiver which sync reported success; a failure reply
                // carries the bundle without it.
                _statusBundle.putString("MethodName", "dosyncDeliveryRequest");
                _paramResultReceiver.send(Constants.RESULT_CODE_SUCCESS, _statusBundle);
            } else {
                _paramResultReceiver.send(Constants.RESULT_CODE_FAILED, _statusBundle);
            }
        } catch (Exception e) {
            // Any exception from the fetch, the save or the item step is printed, and the
            // receiver is sent the failure code.
            e.printStackTrace();
            _paramResultReceiver.send(Constants.RESULT_CODE_FAILED, _statusBundle);
        }
    }

    /**
     * This method is public and can run alone. Exceptions from the request or the save go to the
     * caller, and the return value is the handler's save result.
     */
    public boolean dosyncDeliveryItemRequest() throws Exception {
        Log.d(TAG, "##########Start To DownLoad Delivery Request Item Data!###############");
        RestTemplate restTemplate = new RestTemplate(false,
                MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        DeliveryItemXmlResponse dymamicXmlResponse = restTemplate.getForObject(
                MainApplication.getInstance().getApiUrlBase() + _url_deliveryItem, DeliveryItemXmlResponse.class);
        Log.d(TAG, "#########Delivery Request Item Data Result Size:" + dymamicXmlResponse.getRecords().size());
        DeliveryItemRequestXmlHandler layoutHandler = DeliveryItemRequestXmlHandler.getInstance();
        // save delivery items to local database
        return layoutHandler.saveXmlTodb(dymamicXmlResponse);
    }
}
