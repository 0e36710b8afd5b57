/*
 * Shows one supplier contract revenue item in a read-only detail screen opened with intent extras.
 * onCreate reads the title, record, revenue and hide-list extras, then asks ApprovalProcess
 * asynchronously for the field layout. onQueryComplete keeps that layout and, if no item has been
 * fetched yet, starts a server sync whose result arrives in the handler built by getHandler.
 * syncDate posts the record and revenue ids as XML and returns the parsed response, and the
 * handler stores its record in _info before displayData draws it. Both the layout list and _info
 * must be present before anything is drawn.
 */
package com.sollazo.imanage.approval;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.SupplierContractRevenueItemLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierApprovalXmlRequest;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractRevenueItem;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractRevenueItemResponse;

import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Supplier Contract Revenue Item
 *
 */
public class SupplierContractRevenueItemActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
    /**
     * Runs the layout query off the main thread and reports back through this activity's
     * AsyncQueryListener callbacks.
     */
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    /**
     * Field ids from the caller's hideViewID extra; may be null, and are merged with any ids this
     * screen hides itself.
     */
    private String[] _hideViewID;
    private LinearLayout _detailRecrodViewLayout;
    /**
     * Layout rows from the queryLayOut query; null until onQueryComplete, and nothing is displayed
     * without it.
     */
    private List _layOutList;
    /**
     * Record taken from the server response; it stays null until the sync handler succeeds, and
     * onQueryComplete checks it to decide whether to fetch.
     */
    private SupplierContractRevenueItem _info;
    private String _title, _recordId, _revenueId, _contractGenre;

    /**
     * Field id added to the hide list when the record says the product part is not shown.
     */
    private static final String FIELDID_PRODUCT = "-30200";
    // interface for the strategy revenue data
    private static final String _URL = "m/mDeal.do?method=doSyncStrategyRevenue&businessType=Buying";

    /**
     * 创建的时候调用
     *
     * @param savedInstanceState
     *            保存Activity的上一个状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_record_edit);

        _detailRecrodViewLayout = (LinearLayout) this.findViewById(R.id.detailslistlayout);
        _detailRecrodViewLayout.setBackgroundColor(getResources().getColor(R.color.cor44));
        // The shared edit-style layout is reused for display, so its progress bar and bottom bar
        // are hidden straight away.
        findViewById(R.id.progressBar1).setVisibility(View.GONE);
        findViewById(R.id.bottombar).setVisibility(View.GONE);

        // get value from the parameters
        _title = getIntent().getStringExtra("title");
        // All of these come from the starting intent and are null when the caller leaves them out;
        // recordId and revenueId are later sent to the server unchanged.
        _recordId = getIntent().getStringExtra("recordId");
        _revenueId = getIntent().getStringExtra("revenueId");
        _contractGenre = getIntent().getStringExtra("contractGenre");
        _hideViewID = getIntent().getStringArrayExtra("hideViewID");

        // set the title
        ((TextView) this.findViewById(R.id.title)).setText(_title);

        // set the asynchronous process handler
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // get Layout data
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", SupplierContractRevenueItemLayOut.class);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, String name, long id) {

    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String name, int count) {

    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String name, int count) {

    }

    @Override
    public void onQueryComplete(int token, Object cookie, String name, List list) {
        // Only token 1 with the name queryLayOut is handled; any other token or name is ignored.
        switch (token) {
            case 1:
                if (name.equals("queryLayOut")) {
                    Log.d(TAG, "###########Set LayOut Data#########");
                    _layOutList = list;

                    // A null layout ends here, with nothing shown and no server request made.
                    if (_layOutList == null) {
                        return;
                    }

                    // If we don't get data from server yet,we should request server
                    // Otherwise display what we have loaded
                    if (_info == null) {
                        // The progress dialog opened here is closed by the handler. syncDate,
                        // which builds the request, ignores the method and args it receives and
                        // reads the ids from fields instead.
                        showProgressDialog();
                        syncPageDate(getHandler(), 0, null);
                    } else {
                        displayData();
                    }
                }
        }

    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String name,
            Cursor cursor) {

    }

    /**
     * begin to loading data
     */
    @Override
    protected XmlResponse syncDate(int method, Object[] args) throws Exception {
        // The request body is built from the ids read in onCreate; a null id is set into the
        // request as is.
        SupplierApprovalXmlRequest _request = new SupplierApprovalXmlRequest();
        _request.setId(_recordId);
        _request.setRevenueId(_revenueId);

        // set HTTP header
        HttpHeaders requestHeaders = new HttpHeaders();
        MediaType requestContentType = new MediaType("application", "xml");
        requestHeaders.setContentType(requestContentType);
        HttpEntity<SupplierApprovalXmlRequest> requestEntity = new HttpEntity<SupplierApprovalXmlRequest>(_request,
                requestHeaders);

        // The HTTP request factory is taken from MainApplication rather than created here. The
        // Simple XML converter added next writes the request entity and turns the XML reply into
        // SupplierContractRevenueItemResponse, and the string converter is appended after it.
        RestTemplate _restTemplate = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());

        // converts the correct XML response to the corresponding class object
        _restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        _restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        // send a request at the specified URL to get XML data and convert the
        // data to SupplierContractRevenueItemResponse object offer by responseType
        HttpEntity<SupplierContractRevenueItemResponse> result = _restTemplate.exchange(MainApplication.getInstance()
                .getApiUrlBase()
                + _URL, HttpMethod.POST, requestEntity, SupplierContractRevenueItemResponse.class);

        // The URL is the API base from MainApplication with _URL appended. The body is returned as
        // is, and any HTTP or parsing exception propagates to the caller of syncDate.
        return result.getBody();
    }

    /**
     * Creates a new Handler on each call, bound to the calling thread, here the main thread from
     * onQueryComplete. It closes the progress dialog and passes the message to disposeSyncDataMsg
     * with SHOW_MSG_FINISH. On a non-negative what it treats msg.obj as the response from syncDate, stores its
     * record and draws it. A negative what leaves _info null and the screen empty.
     */
    private Handler getHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {

                dismissProgressDialog();
                disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
                Log.d(TAG, "#####handleMessage######");
                if (msg.what >= 0) {
                    SupplierContractRevenueItemResponse response = (SupplierContractRevenueItemResponse) msg.obj;
                    _info = response.getRecord();
                    displayData();
                }
            };
        };
    }

    /**
     * View binding and display the data
     */
    private void displayData() {
        // Reached both from the handler and from onQueryComplete when a record is already held, so
        // it returns early if no record has arrived.
        if (_info == null) {
            return;
        }

        // 如果当前子类别不显示产品部分
        String[] hideIDs = null;
        // Unless StringUtil.toBoolean, given false as its default, reads the flag as true,
        // FIELDID_PRODUCT is hidden. For example, a flag of "false" hides the caller's ids plus
        // FIELDID_PRODUCT, while "true" leaves hideIDs null so only the caller's ids are hidden.
        if (!StringUtil.toBoolean(_info.getIsShowProduct(), false)) {
            String[] tmpIds = new String[] { FIELDID_PRODUCT };
            hideIDs = tmpIds;
        }

        // ViewUtil fills the detail layout from the layout rows and _info, leaving out the merged
        // ids. appendArray may receive null for either array.
        String position = "-";
        ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _info, this,
                StringUtil.appendArray(_hideViewID, hideIDs), position);

    }

    @Override
    public void onValueChanged(String fieldID, boolean and) {
    }

    /**
     * Closes this screen; the view passed in is not used.
     */
    public void onLeftButtonClick(View view) {
        Activity context = this;
        context.finish();

    }

}
