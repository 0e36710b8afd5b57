/*
 * Generic read-only detail screen for an approval record, driven entirely by Intent extras:
 * layout-query parameters, a response class, a title, a record id, a request path, field ids to
 * hide and optionally a ready BusinessBaseModel. onCreate starts the layout query. When it
 * returns, the record is either shown at once from the passed model or fetched: syncDate posts an
 * XML request, and the handler from getHandler extracts the model and renders it. displayData
 * always runs after _layOutList is set, because both paths start from the layout callback.
 */
package com.sollazo.imanage.approval;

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
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlRequest;

import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ApprovalCommonItemDetailActivity extends AbstractImanageActivity
        implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    
    private LinearLayout _detailRecrodViewLayout;

    private List _layOutList;
    
    private Object _response_class;
    private BusinessBaseModel _info;
    
    private Object _layoutparams; //layout用OBJ
    private String _title;
    private String _recordId; //记录ID
    private String _url; //Request的URL
    private String[] _hideViewID; //需要隱藏的Field ID
    
    /**
     * Sync results must implement this so the handler can pull out the model to show, whatever
     * concrete response class was requested.
     */
    public interface BusinessBaseModelHelper{
        BusinessBaseModel getBusinessBaseModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_record_edit);

        _detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
        _detailRecrodViewLayout.setBackgroundColor(getResources().getColor(R.color.cor44));
        View progressbar = findViewById(R.id.progressBar1);
        progressbar.setVisibility(View.GONE);
        
        View leftToolbar = findViewById(R.id.bottombar);
        leftToolbar.setVisibility(View.GONE);// 隱藏button
        
        _layoutparams = (Object)getIntent().getSerializableExtra("layoutparams");
        _response_class = (Object)getIntent().getSerializableExtra("responseClass");
        
        // Without layout parameters there is nothing to build, so the screen closes before reading
        // other extras or starting any query.
        if(_layoutparams==null){
        	finish();
            return;
        }
        _title = getIntent().getStringExtra("title");
        _recordId = getIntent().getStringExtra("recordId");
        _url = getIntent().getStringExtra("url");
        _hideViewID = getIntent().getStringArrayExtra("hideViewID");
        
        // When this extra is present, the server request is skipped entirely.
        _info = (BusinessBaseModel)getIntent().getSerializableExtra("BusinessBaseModel");
        
        ((TextView)findViewById(R.id.title)).setText(_title);
        
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
                ApprovalProcess.getInstance(), this);

        _asyncQueryHandler.startQuery(1, null, "queryLayOut",
        		_layoutparams);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String method,
            int result) {

    }

    @Override
    public void onInsertComplete(int token, Object cookie, String method,
            long result) {

    }

    @Override
    public void onQueryComplete(int token, Object cookie, String method,
            List result) {
        if (token == 1) {
            if(method.equals("queryLayOut")){
                Log.d(TAG, "###########Set LayOut Data#########");
                _layOutList = result;     
                
                // A null layout list leaves the screen empty and makes no request.
                if(_layOutList==null){
                	return;
                }
                
                // The progress dialog opened here is dismissed first thing in the handler.
                if(_info==null){
                	showProgressDialog();
                	syncPageDate(getHandler(), 0, null);
                }else{
                	 displayData();
                }
            }            
        }

    }
    
    @Override
    protected com.sollazo.imanage.xml.response.XmlResponse syncDate(int requestType,
			Object[] objs) throws Exception {
		ApprovalMsgXmlRequest approval = new ApprovalMsgXmlRequest();
		approval.setId(_recordId);
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(new MediaType("application", "xml"));
		HttpEntity requestEntity = new HttpEntity(approval, headers);

		// The true flag keeps the default converters. The XML and String converters are appended
		// after them, and exchange reads the body with the first converter in that list that
		// supports the response class.
		RestTemplate restTemplate = new RestTemplate(true,
				MainApplication.getInstance().getClientHttpRequestFactory());
		StringBuffer url = new StringBuffer(MainApplication.getInstance().getApiUrlBase());// 发送到RPC
		url.append(_url);

		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		// _response_class arrives as a serialized Class through the Intent; the body must be an
		// XmlResponse subclass or the cast below fails.
		ResponseEntity<Object> responseEntity = restTemplate.exchange(
				url.toString(), HttpMethod.POST, requestEntity,
				(Class<Object>) _response_class);

		XmlResponse imanageXmlResponse = (XmlResponse) responseEntity
				.getBody();
		return imanageXmlResponse;
	}
    
    private Handler getHandler(){
        // A new Handler is created for each sync; the no-argument constructor binds it to the
        // looper of the thread calling getHandler.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	ApprovalCommonItemDetailActivity.this
                        .dismissProgressDialog();

            	ApprovalCommonItemDetailActivity.this
                        .disposeSyncDataMsg(SHOW_MSG_FINISH, msg);

                Log.d(TAG, "#####handleMessage######");
                
                // Only a non-negative what leads to display, and msg.obj is then cast to
                // BusinessBaseModelHelper. Negative values get only the dismissal and
                // disposeSyncDataMsg handling above.
                if(msg.what>=0){
                	BusinessBaseModelHelper baseModelHelper = (BusinessBaseModelHelper)msg.obj;
                	_info = baseModelHelper.getBusinessBaseModel();
                	
                	displayData();
                }
            }
        };
    }
    
    private void displayData(){
    	// Also reached directly from onQueryComplete when a model was passed. _hideViewID is
    	// passed on as the extra held it, possibly null.
    	if(_info==null){
    		return;
    	}
        
        ViewUtil.getPageContent4View(null,_detailRecrodViewLayout, _layOutList, _info, this, _hideViewID);
            
    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie,
            String method, Cursor cursor) {

        
    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String method,
            int result) {

        
    }

    @Override
    public void onValueChanged(String valueName, boolean isValueChanged) {
        

    }
    
    /**
     * Closes the screen without setting any result.
     */
    public void onLeftButtonClick(View view) {
        finish();
    }
}
