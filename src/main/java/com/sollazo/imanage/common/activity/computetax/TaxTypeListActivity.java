/*
 * Shows a selectable list of tax types loaded from the server and returns the chosen one to the
 * screen that started it. Each resume shows a progress dialog and calls syncPageDate with a new
 * Handler; syncDate posts an empty XML request, and the handler passes the TaxTypeListResponse
 * records to the adapter. A row whose type name equals the TaxTypeName extra is drawn as selected.
 * Tapping a row returns the TaxType with the unchanged ItemPositionId via RESULT_OK and closes the
 * screen.
 */
package com.sollazo.imanage.common.activity.computetax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.computetax.model.TaxType;
import com.sollazo.imanage.common.activity.computetax.model.TaxTypeListResponse;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class TaxTypeListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener {

	/**
	 * Relative path, appended to MainApplication's API base URL.
	 */
	private static final String _URL = "psa/quotation.do?method=doSelectTax4Mobile";
	private ListView _listView;
	private View _headView;
	/**
	 * -1 when the extra is absent; it is returned to the caller as received.
	 */
	private int _ItemPositionId;
	/**
	 * The radio image currently marked as selected, set both by the adapter and by row clicks so
	 * that the previous mark can be cleared.
	 */
	private  View _hasSelectButton;
	private String _TaxTypeName;
	private ListViewAdapter _adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tax_type_list);
		Intent intent = getIntent();
		_ItemPositionId = intent.getIntExtra("ItemPositionId",-1);
		_TaxTypeName = intent.getStringExtra("TaxTypeName");
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.regionalspecies));
		_listView = (ListView)findViewById(R.id.listviewdisplay);
		_adapter = new ListViewAdapter(this);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(this);
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		showProgressDialog();
		// Runs on every resume, so coming back to this screen reloads the list.
		syncPageDate(getHandler(), 0, null);
		
		super.onResume();
	}

	private Handler getHandler() {
		// Created during onResume on the main thread, so handleMessage runs there and can touch
		// views.
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				
				Log.d(TAG, "#####handleMessage######");
				// A negative what leaves the current list untouched.
				if (msg.what >= 0) {
					TaxTypeListResponse response=(TaxTypeListResponse)msg.obj;
					List<TaxType> list = null;
					// A null response or null records give an empty list and an error message
					// instead of a crash.
					if(null==response||null==(list=response.getRecords()))
					{
						list = new ArrayList<TaxType>();
						displayMessage(R.string.select_date_error_msg5);
					}
					_adapter.updateList(list);
					
				}
			}
		};
	}

	@Override
	protected XmlResponse syncDate(int type, Object[] parameter) throws Exception {
		
		    XmlRequest xmlRequest = new XmlRequest();
	        HttpHeaders headers = new HttpHeaders();
	        headers.setContentType(new MediaType("application", "xml"));
	        HttpEntity<XmlRequest> requestEntity = new HttpEntity<XmlRequest>(xmlRequest, headers);
	        // The true argument keeps the default converters; the Simple XML converter added below
	        // turns the reply into TaxTypeListResponse.
	        RestTemplate restTemplate = new RestTemplate(true,MainApplication.getInstance()
					.getClientHttpRequestFactory());
	        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
	        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
			return restTemplate.exchange(MainApplication.getInstance().getApiUrlBase()+_URL, HttpMethod.POST, requestEntity, TaxTypeListResponse.class).getBody();		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setButtonBackground(view);
		ListView listView = (ListView) parent;
		TaxType ae = (TaxType) listView.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("ItemPositionId", _ItemPositionId);
		intent.putExtra("TaxType", ae);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Clears the previous mark and marks the tapped row; tapping the already marked row clears it
	 * and does not mark it again.
	 */
	private void setButtonBackground(View buttonView) {
		View button1View = buttonView.findViewById(R.id.button1);
		if (_hasSelectButton != null) {
			_hasSelectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
		}
		if (!button1View.equals(_hasSelectButton)) {
			button1View.setBackgroundResource(R.drawable.icon_field_radio_select);
			_hasSelectButton = button1View;
		}
	}

	private static class Holder {
		TextView _string1, _string2;
		ImageView imageView1;
	}
	protected class ListViewAdapter extends BaseAdapter {
		private LayoutInflater _inflater = null;

		private List<TaxType> _itemList;

		public ListViewAdapter(Context context) {
			_inflater = LayoutInflater.from(context);
			_itemList = new ArrayList<TaxType>();
		}

		@Override
		public int getCount() {
			return _itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return _itemList.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Views are recycled, so the else branch below resets rows that do not match to
			// unselected.
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.common_object_select_list_item, null);
				holder = new Holder();
				holder._string1 = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._string2 = (TextView) convertView.findViewById(R.id.textinfo2);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.button1);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			TaxType ae = _itemList.get(position);
			
			holder._string1.setText(StringUtil.filterNULL(ae.getTypename()));
			// Example: a tax rate of 13 is shown as "(" + the tax_rate label + "：13%)".
			holder._string2.setText("("+getResources().getString(R.string.tax_rate)+"："+StringUtil.filterNULL(ae.getTaxRate())+"%)");
			//如果攜帶過來的稅種名稱不為空，并且跟當前item的名稱相同的話，記錄此按鈕并設置選中狀態
			if(_TaxTypeName!=null
			&& _TaxTypeName.equals(ae.getTypename()))
			{
				holder.imageView1.setBackgroundResource(R.drawable.icon_field_radio_select);
				_hasSelectButton = holder.imageView1;
			}else
			{
				holder.imageView1.setBackgroundResource(R.drawable.icon_field_radio_unselect);
			}
			return convertView;
		}

		public void updateList(List<TaxType> itemList) {
			// A null list is replaced by an empty one, so getCount never sees null.
			if (itemList == null)
				itemList = new ArrayList<TaxType>();
			_itemList = itemList;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
}
