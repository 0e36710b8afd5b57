/*
 * Downloads the user-screen layout and its code table from the server as XML and passes each reply
 * to a newly created handler. Each private method builds its own RestTemplate with the XML
 * converter, issues a GET to a fixed path and returns the handler's save result. Exceptions are
 * not caught, so they reach the caller.
 */
package com.sollazo.imanage.calls;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.user.xmlhandler.UserCodeTableXmlHandler;
import com.sollazo.imanage.user.xmlhandler.UserLayOutXmlHandler;
import com.sollazo.imanage.xml.response.layout.CompanyLayOutCodeTableXmlResponse;
import com.sollazo.imanage.xml.response.layout.LayOutXmlResponse;

import java.io.IOException;

import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class UserRemoteCalls extends RemoteCalls {
    // URI
    public static final String USER_LAYOUT = "m/mLayout.do?method=doDownLoadUserLayout";
    public static final String USER_LAYOUT_CODETABLE = "m/mLayout.do?method=doDownLoadUserLayoutCodeTable";

    // 屬性
    protected static final String TAG = UserRemoteCalls.class.getSimpleName();

    /**
     * 單體實作
     */
    public static final UserRemoteCalls INSTANCE = new UserRemoteCalls();

    private ResultReceiver _paramResultReceiver;
    private Bundle _statusBundle;

    /**
     * @return the shared instance
     */
    public static UserRemoteCalls getInstance() {
        return INSTANCE;
    }

    /**
     * Download the user layout from the server and save it.
     *
     * @return
     * @throws IOException
     * @throws Exception
     */
    private boolean downLoadUserLayOut() throws IOException, Exception {
        Log.d(TAG, "##########Start To DownLoad Company LayOut Data!###############");
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance()
                .getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        // The reply is read as the same LayOutXmlResponse type that the page layout download uses.
        LayOutXmlResponse result = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase()
                + USER_LAYOUT, LayOutXmlResponse.class);
        // A reply with no record list throws here, before the handler is reached.
        Log.d(TAG, "#########Company LayOut Result Size:" + result.getRecords().size());
        // A new handler is created on every call instead of using a shared instance.
        UserLayOutXmlHandler xmlhandler = new UserLayOutXmlHandler();
        return xmlhandler.saveXmlTodb(result);
    }

    /**
     * Download the user layout code table from the server and save it.
     *
     * @return
     * @throws IOException
     * @throws Exception
     */
    private boolean downLoadUserCodeTable() throws IOException, Exception {
        Log.d(TAG, "##########Start To DownLoad Company LayOut CodeTable Data!###############");
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance()
                .getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        // The user code table reply is read as CompanyLayOutCodeTableXmlResponse.
        CompanyLayOutCodeTableXmlResponse result = restTemplate.getForObject(MainApplication.getInstance()
                .getApiUrlBase() + USER_LAYOUT_CODETABLE, CompanyLayOutCodeTableXmlResponse.class);
        // A reply with no record list throws here, before anything is saved.
        Log.d(TAG, "#########Company LayOut Code Table Result Size:" + result.getRecords().size());
        UserCodeTableXmlHandler xmlhandler = new UserCodeTableXmlHandler();
        // The method returns the handler's boolean as the only signal of whether the code table
        // was saved.
        return xmlhandler.saveXmlTodb(result);
    }

}
