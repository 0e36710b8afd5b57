/*
 * Shows a purchase order's delivery arrangement list for the record id passed in the launching
 * intent. onCreate builds the screen, hides the progress layout and the bottom bar, and attaches
 * an inflated content view that stays hidden. Each onResume starts a background thread that posts
 * the record id to the server and sends the parsed result to a Handler on the main thread. That
 * handler dismisses the progress dialog and, when the status is zero or above, fills the list
 * through an adapter and shows the content.
 */
package com.sollazo.imanage.purcharseorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.adapter.PODeliverArrangeItemAdapter;
import com.sollazo.imanage.xml.response.po.PODeliveryArrangeItems;
import com.sollazo.imanage.xml.response.po.PODeliveryArrangeResponse;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class PurOrderDeliverArrangeActivity extends AbstractImanageActivity {

	private static final String TAG="PurOrderDeliverArrangeActivity";
	private String _recordId=null;
	private TextView _title=null;
	private LinearLayout4Listview _DeliverArrangeListView;
	private LinearLayout _detailRecrodViewLayout=null;
	private View _contentView;
	private LinearLayout _linearLayout;
	private PODeliverArrangeItemAdapter _poAdapter;
	private PODeliveryArrangeItems _infoRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		// The record id is read once here and reused by both the server request and the item
		// adapter.
		_recordId = getIntent().getStringExtra("recordId");
		_title = (TextView) findViewById(R.id.title);
		_title.setText(getIntent().getStringExtra("title"));
		_linearLayout=(LinearLayout)findViewById(R.id.bottombar);
		View layout=findViewById(R.id.progressiveLayout);
		layout.setVisibility(View.GONE);
		this.showProgressDialog();
		_linearLayout.setVisibility(View.INVISIBLE);
		RelativeLayout headerLayout=(RelativeLayout)findViewById(R.id.moduleheader);
		int cor1=getResources().getColor(R.color.cor1);
		headerLayout.setBackgroundColor(cor1);
		ScrollView scrollView= (ScrollView)findViewById(R.id.scroll);
		scrollView.setBackgroundColor(cor1);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		LayoutInflater inflater = getLayoutInflater();
		// The content view is added hidden so nothing is shown until the handler receives data.
		_contentView = inflater.inflate(R.layout.podeliverarrangelayout, null);
		_contentView.setVisibility(View.GONE);
		_detailRecrodViewLayout.addView(_contentView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// This runs on every resume, so returning to the screen reloads the list. The Handler is
		// created on the main thread, so handleMessage can touch views.
		Handler purchaseOrderItemHandler = getPODeliveryArrangeInfoHandler();
		this.syncPODeliveryArrangeInfo(purchaseOrderItemHandler);
	}

	public void onLeftButtonClick(View target) {
		
		finish();
	}
	
	private Handler getPODeliveryArrangeInfoHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				// Any status of zero or above counts as success. -1 is also what the worker sends
				// on an exception. Any negative status dismisses the dialog, keeps the content
				// hidden and shows a message.
				if (msg.what >= 0) {
					_infoRecord = (PODeliveryArrangeItems) msg.obj;
					showDetailPage(_infoRecord,_contentView);
					_linearLayout.setVisibility(View.GONE);
					_contentView.setVisibility(View.VISIBLE);
				} else if (msg.what == -1) {

				} else if (msg.what == -2) {

				}
				if (msg.what < 0) {
					displayMessage(R.string.error_detail_missing);
				}
			}
		};
	}

	private void syncPODeliveryArrangeInfo(final Handler handler) {
		Thread t = new Thread() {

			public void run() {
				// A single Message carries either the item list or the exception in obj, with what
				// holding the status code.
				Message msg = new Message();
				try {

					MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
					map.add("recordId", _recordId);

					// The false argument leaves out the default converters. The XML converter
					// parses the response, and the form converter encodes the map as the request
					// body.
					RestTemplate restTemplate = new RestTemplate(false,
							MainApplication.getInstance()
									.getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(
							new SimpleXmlHttpMessageConverter());
					restTemplate.getMessageConverters().add(
							new FormHttpMessageConverter());
					PODeliveryArrangeResponse response = restTemplate
							.postForObject(
									MainApplication.getInstance()
											.getApiUrlBase()
											+ "m/projectManagement/mPoDeliveryPlan.do?method=doSyncPoDeliveryPlanList",
									map, PODeliveryArrangeResponse.class);
					// A null response or status, or a non-numeric code, throws here and is
					// reported as -1 by the catch.
					msg.what = Integer.parseInt(response.getStatus()
							.getStatusCode());
					msg.obj = response.getPodeliveryarrangeItems();
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		};
		t.start();
	}

	private void showDetailPage( PODeliveryArrangeItems infoRecord,View mainView) {

		_DeliverArrangeListView=(LinearLayout4Listview)mainView.findViewById(R.id.po_productdisplay);
		_poAdapter=new PODeliverArrangeItemAdapter(this,infoRecord.getItems(),R.layout.podeliverarrangeitemlayout,_recordId);
		// Views from an earlier load are cleared first, since this runs again after each resume.
		_DeliverArrangeListView.removeAllViews();
		_DeliverArrangeListView.setAdapter(_poAdapter);
	}

}
