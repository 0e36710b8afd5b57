/*
 * Shows the deliveries arranged under one purchase-order plan. onCreate reads the record and
 * arrange ids from the launching Intent, shows a progress dialog and starts a worker thread. That
 * thread posts the arrange id to the server, parses the XML reply, and returns the result as a
 * Message to a Handler built on the UI thread, which fills the list from the delivery's items. The
 * thread reads _PoarrangeId, set before it starts; every view and list field is touched only on
 * the UI thread. Tapping a row opens PODeliveryInfoActivity with that delivery's id and name plus
 * the order id.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.adapter.PODeliveryArrangeSendListItemAdapter;
import com.sollazo.imanage.xml.response.po.PODelivery;
import com.sollazo.imanage.xml.response.po.PODeliveryArrayListResponse;
import com.sollazo.imanage.xml.response.po.PODeliveryItem;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class PurOrderDeliverArrangeSendListActivity extends AbstractImanageActivity{
	private static final String TAG = "PurOrderDeliverArrangeSendListActivity";
	private LinearLayout _detailRecrodViewLayout = null;
	private String _recordId;
	private TextView _title;
	private LinearLayout _linearLayout;
	private View _contentView;
	private String _PoarrangeId;
	private LinearLayout4Listview _deliveryListView;
	private List<PODeliveryItem> _items = new ArrayList<PODeliveryItem>();
	private PODeliveryArrangeSendListItemAdapter  _poDeliveryAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		
		// _recordId is only forwarded to the delivery detail screen as poID; _PoarrangeId is the
		// key sent to the server.
		_recordId = getIntent().getStringExtra("recordId");
		_PoarrangeId = getIntent().getStringExtra("arrangeID");
		
		_title = (TextView) findViewById(R.id.title);
		_title.setText(R.string.delivered_list);
		
		_linearLayout = (LinearLayout) findViewById(R.id.bottombar);
		// The bottom bar stays hidden while loading and is set GONE once data arrives, so it never
		// shows on this screen.
		_linearLayout.setVisibility(View.INVISIBLE);
		
		findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
		showProgressDialog();
		
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		_contentView = getLayoutInflater().inflate(R.layout.podeliveryarrangelistinfolayout, null);
		_contentView.setVisibility(View.VISIBLE);
		
		// The handler is created here on the UI thread, so handleMessage runs there even though
		// the request runs on a worker. The reply cannot be handled before onCreate returns, so
		// adding _contentView after starting the request still happens before it is filled.
		syncDeliveryList(getDeliveryItemHandler());
		_detailRecrodViewLayout.addView(_contentView);
		_detailRecrodViewLayout.setVisibility(View.VISIBLE);
	}
	
	private void syncDeliveryList(final Handler handler) {
		new Thread() {
			public void run() {
				// what carries the server status code parsed as an int and obj the PODelivery. On
				// any exception, including a non-numeric status code making parseInt throw
				// NumberFormatException, what is -1 and obj the exception.
				Message msg = new Message();
				try {
					MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
					param.add("poArrangeId", _PoarrangeId);
					
					// A new RestTemplate per call: the XML converter parses the reply into
					// PODeliveryArrayListResponse and the form converter sends the multi-value map
					// as form fields.
					RestTemplate http = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
					http.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
					http.getMessageConverters().add(new FormHttpMessageConverter());
					PODeliveryArrayListResponse res = http.postForObject(MainApplication.getInstance().getApiUrlBase() + "m/mProductDelivery.do?method=doSyncDeliveryListByPoPlan", param, PODeliveryArrayListResponse.class);
			
					msg.what = Integer.parseInt(res.getStatus().getStatusCode());
					msg.obj = res.getRecord().getPoDelivery();
					
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					
					msg.what = -1;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	
	private Handler getDeliveryItemHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				// A negative what only dismisses the dialog, so a failed load leaves the list
				// empty with no message; a status code of 0 counts as success.
				if(msg.what >= 0) {
					PODelivery delivery = (PODelivery) msg.obj;
					_items = delivery.getDeliveryItems();
					showDeliveryList(_items, _contentView);
					_linearLayout.setVisibility(View.GONE);
				}
			}
		};
	}
	/**
	 * Builds a new adapter over the given items on each call, replacing any previous one.
	 */
	private void showDeliveryList(List<PODeliveryItem> items, View contentLayout) {
			_deliveryListView = (LinearLayout4Listview) contentLayout.findViewById(R.id.po_deliverydisplay);
			_poDeliveryAdapter = new PODeliveryArrangeSendListItemAdapter(getBaseContext(), items, R.layout.podeliveryarragelistinfoitem);
			_deliveryListView.setOnClickListener(_deliveryDetialClickListener);
			_deliveryListView.setAdapter(_poDeliveryAdapter);
	}
	View.OnClickListener _deliveryDetialClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads the ids from TextViews inside the clicked view, so each row layout must
			// contain views with ids recordId and list_item_name.
			String  poDeliveryId = ((TextView) v.findViewById(R.id.recordId)).getText().toString();
			String  poDeliveryName = ((TextView) v.findViewById(R.id.list_item_name)).getText().toString();
			Intent intent = new Intent(PurOrderDeliverArrangeSendListActivity.this, com.sollazo.imanage.purcharseorder.PODeliveryInfoActivity.class);
			
			intent.putExtra("recordId",poDeliveryId );
			intent.putExtra("poID",_recordId );
			intent.putExtra("name", poDeliveryName);
			startActivity(intent);
		}
	};
	public void onLeftButtonClick(View view) {
		finish();
	}
}
