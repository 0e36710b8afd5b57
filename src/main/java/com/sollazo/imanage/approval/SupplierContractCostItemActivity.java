/*
 * Shows one supplier-contract cost item in a read-only detail screen. onCreate reads the title,
 * record id, item id, contract genre and hide list from the intent, and hides the progress bar and
 * bottom bar. It then starts the layout query. When the layout arrives and no item is loaded yet,
 * it shows a progress dialog and calls syncPageDate with the handler from getHandler. syncDate is
 * the override that posts the request, and the handler stores the returned record and renders.
 * Rendering chooses which tagged fields to hide from the contract genre and the item's flags, then
 * lets ViewUtil build the fields.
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
import com.sollazo.imanage.approval.model.SupplierContractCostItemLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierApprovalXmlRequest;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractCostItem;
import com.sollazo.imanage.xml.response.approval.supplier.SupplierContractCostItemResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Approval Detail
 */
public class SupplierContractCostItemActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	
	private LinearLayout _detailRecrodViewLayout;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private List _layOutList;
	private SupplierContractCostItem _info;
	/**
	 * displayData overwrites this on every call in both branches, so the value read from the
	 * intent never reaches the rendering.
	 */
	private String[] _hideViewID;
	private String _title;
	private String _recordId;
	/**
	 * Holds the id the caller sent as "revenueId"; it goes into the request's revenue id.
	 */
	private String _revenueId;
	private String _contractGenre;
	private final static String SUPPLIERCONTRACT_BLANKET = "Blanket";
	private final static String SUPPLIERCONTRACT_REGULAR = "Regular";
	private final static String SUPPLIERCONTRACT_SUBCON = "SubCon";
	/**
	 * Relative path that syncDate appends to MainApplication's API base URL.
	 */
	private static final String _URL = "m/mDeal.do?method=doSyncStrategyAmountDt&businessType=Buying";
	
    /** Called when the activity is first created. */ 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.detail_record_edit);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		_detailRecrodViewLayout.setBackgroundColor(getResources().getColor(R.color.cor44));
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		findViewById(R.id.bottombar).setVisibility(View.GONE);
		_title = getIntent().getStringExtra("title");
		_recordId = getIntent().getStringExtra("recordId");
		_revenueId = getIntent().getStringExtra("revenueId");
		_contractGenre = getIntent().getStringExtra("contractGenre");
		_hideViewID = getIntent().getStringArrayExtra("hideViewID");
		((TextView)findViewById(R.id.title)).setText(_title);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",SupplierContractCostItemLayOut.class);
    }

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String queryName, Cursor data) {
		
	}
	@Override
	public void onDeleteComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onInsertComplete(int token, Object cookie, String queryName,
			long id) {
		
	}
	@Override
	public void onUpdateComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List data) {
		// Only the layout query started in onCreate is handled; a null layout list leaves the
		// screen empty and makes no request.
		if (token == 1 && queryName.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = data;
			if (_layOutList == null) {
				return;
			}
			// On the first layout result _info is still null, so the item is fetched; once loaded,
			// the item is rendered directly.
			if(_info == null){
				showProgressDialog();
				syncPageDate(getHandler(), 0, null);
			} else {
				displayData();
			}
		}
	}

	@Override
	protected XmlResponse syncDate(int messageType, Object[] obj) throws Exception{
		// The request identifies the item by record id plus item id, both taken from the intent.
		SupplierApprovalXmlRequest request= new SupplierApprovalXmlRequest();
		request.setId(_recordId);
		request.setRevenueId(_revenueId);
		 HttpHeaders headers = new HttpHeaders();
		headers.setContentType(new MediaType("application", "xml"));
		HttpEntity<SupplierApprovalXmlRequest> requestEntity = new HttpEntity<SupplierApprovalXmlRequest>(request, headers);
		// Built with the application's request factory; the Simple XML and String converters are
		// added so the response body can be read as XML into SupplierContractCostItemResponse.
		RestTemplate restTemplate = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + _URL , HttpMethod.POST, requestEntity, String.class);
        // The parsed body is returned to the caller of syncDate; the handler later casts msg.obj
        // to this same type.
        ResponseEntity<SupplierContractCostItemResponse> responseEntity = restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + _URL , HttpMethod.POST, requestEntity, SupplierContractCostItemResponse.class);
        return responseEntity.getBody();
	}

	private Handler getHandler() {
		return new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The dialog is dismissed before the result is checked, so it closes whether or
				// not a record arrived.
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");
				// Only a non-negative message code is treated as a result; the code then assumes
				// msg.obj is a SupplierContractCostItemResponse.
				if(msg.what >=0){
					SupplierContractCostItemResponse response = (SupplierContractCostItemResponse) msg.obj;
					_info=response.getRecord();
					displayData();
				}
			}
		};
	}
	
	private void displayData() {
		// No record means nothing is drawn; this also guards the call from onQueryComplete.
		if (_info == null) {
			return;
		}
		// For Blanket contracts each flag counts only when it is exactly "true". Example:
		// differentPeriods "true", perOrderLimits "false" and quantityCommitment null hide -30104,
		// -30105, -30106, -30108, -30111, -30112 and -30113.
		if (SUPPLIERCONTRACT_BLANKET.equals(_contractGenre)) {
			List<String> list = new ArrayList<String>();
			if (!"true".equals(_info.getDifferentPeriods())) {
				list.add("-30103");
			}
			if (!"true".equals(_info.getPerOrderLimits())) {
				list.add("-30104");
				list.add("-30105");
			}
			if (!"true".equals(_info.getQuantityCommitment())) {
				list.add("-30106");
			}
			list.add("-30108");
			list.add("-30111");
			list.add("-30112");
			list.add("-30113");
			if (list != null && list.size() > 0) {
				_hideViewID = new String[list.size()];
				_hideViewID = list.toArray(_hideViewID);
			}
		}else {
			// Any other genre, null included, hides the fixed tags -30103 to -30106 and keeps
			// -30108 and -30111 to -30113 visible.
			_hideViewID =new String[]{"-30103","-30104", "-30105", "-30106"};
		}
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _info, this,	_hideViewID,"-");
	}

	@Override
	public void onValueChanged(String key, boolean value) {
		
	}

	/**
	 * Closing this screen returns to the supplier contract screen that started it.
	 */
	public void onLeftButtonClick(View v) {
		finish();
	}

}
