/*
 * Downloads page layouts and the layout code table as XML, saves them through the layout handlers
 * and records sync times in SystemConfigHelper. Each method builds its own RestTemplate from the
 * application's request factory, adds only the converters it needs, fetches, saves and updates
 * timestamps. It then sends 200 to the ResultReceiver, or 400 if any step throws. The layout path
 * also keeps a last-update timestamp in SharedPreferences that is compared against the stored
 * value before it is replaced.
 */
package com.sollazo.imanage.calls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.xmlandler.LayOutXmlHandler;
import com.sollazo.imanage.company.xmlandler.LayoutCodeTableXmlHandler;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.layout.LayOutCodeTableXmlResponse;
import com.sollazo.imanage.xml.response.layout.LayOutXmlResponse;
import com.sollazo.imanage.xml.response.layout.Record;

import java.util.Date;
import java.util.List;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class DataInitRemoteCalls extends RemoteCalls {
    public static final String LAYOUT = "m/mLayout.do?method=doDownLoadLayout";
    public static final String LAYOUT_CODETABLE = "m/mLayout.do?method=doDownLoadLayoutCodeTable";
    public static final String USER = "m/mUser.do?method=searchUsers";
    public static final String COMPANY = "m/mCompany.do?method=searchCompanys";
    public static final String GROUP = "m/mCompany.do?method=searchBranch";

    protected static final String TAG = DataInitRemoteCalls.class.getSimpleName();

    /**
     * Created once at class load and shared by all callers through getInstance.
     */
    public static final DataInitRemoteCalls INSTANCE = new DataInitRemoteCalls();

    public static DataInitRemoteCalls getInstance() {
        return INSTANCE;
    }

    /**
     * Download the layout of the page given by "reqId" from the server and save it.
     *
     * @param result
     * @param statusBundle
     */
    public void downLoadLayOut(ResultReceiver result, Bundle statusBundle) {
        try {
            // Bundle.getInt returns 0 when "reqId" is absent, so a missing id requests pageId "0"
            // instead of failing.
            Integer pageId = statusBundle.getInt("reqId");
            RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance()
                    .getClientHttpRequestFactory());
            MultiValueMap<String, String> vars = new LinkedMultiValueMap<String, String>();// 变量
            vars.add("pageId", String.valueOf(pageId));
            // Converters are added before the request. SimpleXml reads the XML reply into
            // LayOutXmlResponse. FormHttpMessageConverter writes the MultiValueMap as a
            // form-encoded POST body, and without it postForObject has no converter for vars.
            restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
            restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
            LayOutXmlResponse result1 = restTemplate.postForObject(MainApplication.getInstance().getApiUrlBase()
                    + LAYOUT, vars, LayOutXmlResponse.class);
            // The page id is set on the response before saving because the handler receives this
            // response and updateTsByPageId below reads the id back from it.
            result1.setPageId(String.valueOf(pageId));
            LayOutXmlHandler xmlhandler = LayOutXmlHandler.getInstance();
            //save data
            xmlhandler.saveXmlTodb(result1, true);
            // A reply without a status throws here, after the layout is already saved, and the
            // caller still receives 400.
            SystemConfigHelper.getInstance().updateTsByPageId(result1.getPageId(), result1.getStatus().getSynTime());
            saveLastTSToSharedPreferences(result1);
            // The same statusBundle goes back on both success and failure, so the receiver can
            // match the reply to its request.
            result.send(200, statusBundle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            result.send(400, statusBundle);
        }
    }

    /**
     * store the latest record timestamp into SharedPreferences
     *
     * @param response
     */
    private void saveLastTSToSharedPreferences(LayOutXmlResponse response) {
        // update the timestamp
        if (response != null && response.getRecords() != null && response.getRecords().size() > 0) {
            // Nothing is written when the response, its record list or that list is empty, so the
            // stored value stays as it was.
            final String PREF_NAME = "8thManage";
            SharedPreferences pref = MainApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String LayoutLastUpdateTS = "LayoutLastUpdateTS";
            // Read before the scan; the default "" means the key was never written.
            String LayoutLastUpdateTSValue = pref.getString(LayoutLastUpdateTS, "");
            List<Record> records = response.getRecords();
            Date lastUpdateDate = null;
            // Keeps the record date whose getTimeDelta against the current pick is positive. Blank
            // ts values and values parseForApi cannot read are skipped. For example, with ts
            // values A, blank, B, the pick becomes A, the blank is passed over, and B replaces A
            // only if getTimeDelta(B, A) is positive.
            for (Record r : records) {
                String task_ts = r.getTs();
                if (StringUtil.isEmpty(task_ts))
                    continue;
                Date tmpDate = DateUtil.parseForApi(task_ts, "yyyy-MM-dd HH:mm:ss.SSS");
                if (tmpDate != null && (lastUpdateDate == null || DateUtil.getTimeDelta(tmpDate, lastUpdateDate) > 0)) {
                    lastUpdateDate = tmpDate;
                }
            }
            // The stored value is compared last, so it replaces the best record date only when
            // getTimeDelta ranks it ahead. For example, a stored C that is ahead of the record
            // pick B stays as C.
            if (!StringUtil.isEmpty(LayoutLastUpdateTSValue)) {
                Date tmpDate = DateUtil.parseForApi(LayoutLastUpdateTSValue, "yyyy-MM-dd HH:mm:ss.SSS");
                if (tmpDate != null && (lastUpdateDate == null || DateUtil.getTimeDelta(tmpDate, lastUpdateDate) > 0)) {
                    lastUpdateDate = tmpDate;
                }
            }
            // An empty string is written when neither the records nor the stored value gave a
            // date. commit writes synchronously, before the caller sends its result code.
            editor.putString(LayoutLastUpdateTS, StringUtil.isEmpty(lastUpdateDate) ? "" : DateUtil.sqlFullFormat(lastUpdateDate));// last ts value
            editor.commit();
        }
    }

    /**
     * Fetches the code table with a GET that has no body, so only the XML converter is added. It
     * saves the table through a newly created handler and reports 200 or 400 like downLoadLayOut.
     */
    public void downLoadCodeTable(ResultReceiver result, Bundle statusBundle) {
        try {
            RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance()
                    .getClientHttpRequestFactory());
            restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
            LayOutCodeTableXmlResponse result1 = restTemplate.getForObject(MainApplication.getInstance().getApiUrlBase() + LAYOUT_CODETABLE,
                    LayOutCodeTableXmlResponse.class);
            // A reply with no record list throws here, before anything is saved, and ends in the
            // 400 branch.
            Log.d(TAG, "#########Company LayOut Code Table Result Size:" + result1.getRecords().size());
            LayoutCodeTableXmlHandler xmlhandler = new LayoutCodeTableXmlHandler();
            //save data
            xmlhandler.saveXmlTodb(result1);
            // The sync time is stored under the fixed key "TaskCodeTable" instead of a page id.
            SystemConfigHelper.getInstance().updateTs("TaskCodeTable", result1.getStatus().getSynTime());
            result.send(200, statusBundle);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            result.send(400, statusBundle);
        }
    }
}
