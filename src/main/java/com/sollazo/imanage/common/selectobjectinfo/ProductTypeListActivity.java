/*
 * Shows a pickable list of product types fetched from the server and returns the chosen type name
 * to the calling activity. onCreate builds the list with a header row that acts as a "no type"
 * choice, and getView marks the row that matches the ProductType extra the activity was started
 * with. onResume starts a fetch whose result reaches the handler from getHandler, which refills
 * the adapter. A tap goes through setButtonBackground, which moves the radio icon and sets
 * _isClear; onItemClick then returns either a single space or the tapped type name with RESULT_OK
 * and finishes.
 */
package com.sollazo.imanage.common.selectobjectinfo;

import android.app.Activity;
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
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ProductTypeItem;
import com.sollazo.imanage.xml.response.object.ProductTypeListResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ProductTypeListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener {
	/**
	 * Relative path appended to the API base URL from MainApplication in syncDate.
	 */
	private static final String _URL="m/maintain/product/mType.do?method=doSyncProductTypeSelect"; 
	/**
	 * Row view holder stored in each row's tag, so getView looks up child views only when a row is
	 * first inflated.
	 */
	private static class Holder{
		TextView _string1;
		TextView _string2;
		ImageView imageView1;
	}
	private ListView _listView;
	/**
	 * Radio icon currently drawn as selected. getView sets it for the row that matches
	 * _ProductType, setButtonBackground sets it on taps, and it is turned back to unselected
	 * before each new selection.
	 */
	private View _hasSelectButton;
	private View _headView;
	private ListViewAdapter _adapter;
	/**
	 * Type name passed in by the caller; the row whose name equals it is shown selected, and null
	 * leaves every row unselected.
	 */
	private String _ProductType;
	/**
	 * True when the tap means "no type": either the header row, or a second tap on the row that is
	 * already selected. In that case onItemClick returns a single space instead of a name.
	 */
	boolean _isClear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tax_type_list);
		
		Intent _intent = getIntent();
		_ProductType = _intent.getStringExtra("ProductType");
		TextView titleLbl=(TextView) findViewById(R.id.title);
		titleLbl.setText(getResources().getString(R.string.order_producttype));
		_listView = (ListView) findViewById(R.id.listviewdisplay);
		
		// The header row takes list position 0 and shifts every data row down by one. For that
		// reason onItemClick reads items through the ListView, which accounts for the header, and
		// not from the adapter directly.
		_headView = LayoutInflater.from(this).inflate(R.layout.lookuplistview, null);
		TextView firstName=(TextView)_headView.findViewById(R.id.firstName);
		firstName.setTextColor(getResources().getColor(R.color.cor6));
		firstName.setText("无");
		_listView.addHeaderView(_headView);
		
		_adapter = new ListViewAdapter(this);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(this);
	}

	public void onLeftButtonClick(View v) {
		finish();
	}
	@Override
	protected void onResume() {
		// Fetches again on every resume, so returning to this screen refreshes the list. The
		// handler dismisses the progress dialog when the result arrives.
		showProgressDialog();
		syncPageDate(getHandler(),0,null);
		super.onResume();
	}
	
	private Handler getHandler() {
		
		return new Handler(){

			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");
				// Non-negative what values count as a completed request. A missing response or
				// record list still replaces the rows with an empty list and shows an error text,
				// so stale rows are not left behind.
				if(msg.what>=0){
						ProductTypeListResponse response=(ProductTypeListResponse)msg.obj;
						List<ProductTypeItem> _record=null;
						if(response==null||(_record=response.getRecords())==null){
							_record=new ArrayList<ProductTypeItem>(); 
							displayMessage(R.string.select_date_error_msg5);
						}
						_adapter.updateList(_record);
				}
			}

		};
	}
	
	@Override
	protected XmlResponse syncDate(int currentPage, Object[] params) throws Exception {
		RestTemplate restTemplate;
		XmlRequest xmlRequset=new XmlRequest();
		HttpHeaders requestHeaders=new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<XmlRequest> requestEntity=new HttpEntity<XmlRequest>(xmlRequset,requestHeaders);
		restTemplate=new RestTemplate(true,MainApplication.getInstance().getClientHttpRequestFactory());	
		restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		return restTemplate.exchange(MainApplication.getInstance().getApiUrlBase()+_URL, HttpMethod.POST, requestEntity,ProductTypeListResponse.class).getBody();

	}
	
    protected class ListViewAdapter extends BaseAdapter {
    	
    	private List<ProductTypeItem> _itemList;
    	private LayoutInflater _inflater = null; 
        public ListViewAdapter(Context context) { 
        	_inflater = LayoutInflater.from(context);
        	// Starts empty, so getCount is 0 until updateList delivers data.
        	_itemList = new ArrayList<ProductTypeItem>();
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
        public long getItemId(int position) { 
                return position; 
        }
 
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) { 
        	ProductTypeListActivity.Holder holder; 
        	if (convertView == null) { 
        		convertView = _inflater.inflate(R.layout.common_object_select_list_item, null); 
    			holder = new ProductTypeListActivity.Holder(); 
                holder._string1 = (TextView) convertView.findViewById(R.id.textinfo1); 
                holder._string2 = (TextView) convertView.findViewById(R.id.textinfo2);
                holder.imageView1=(ImageView) convertView.findViewById(R.id.button1);
                convertView.setTag(holder);
            } else { 
            	holder = (ProductTypeListActivity.Holder) convertView.getTag(); 
            } 
            ProductTypeItem productSample = _itemList.get(position);
              
            holder._string1.setText(StringUtil.filterNULL(productSample.getTypeName()));
  
            // Rows are recycled, so both branches must set the icon; otherwise a reused row would
            // keep the previous row's selected state.
            if(_ProductType!=null&&_ProductType.equals(productSample.getTypeName())){
            	holder.imageView1.setBackgroundResource(R.drawable.icon_field_radio_select);
            	_hasSelectButton = holder.imageView1;
            }else{
            	holder.imageView1.setBackgroundResource(R.drawable.icon_field_radio_unselect);
            	if(holder.imageView1==_hasSelectButton){
            		_hasSelectButton=null;
            	}
			}
            
            return convertView; 
        } 
        
        /**
         * Keeps the caller's list reference instead of copying it, and turns null into an empty
         * list.
         */
        public void updateList(List<ProductTypeItem> _list) {
        	if(_list!=null){
        		_itemList=_list;
        	}else{
        		_itemList = new ArrayList<ProductTypeItem>();
        	}
			notifyDataSetChanged();
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Must run before the branch below, because it sets _isClear for this tap.
		setButtonBackground(view);
		Intent intent = new Intent();
		if(_isClear){
			intent.putExtra("ProductType", " ");	
		}else{
			intent.putExtra("ProductType", ((ProductTypeItem)((ListView) parent).getItemAtPosition(position)).getTypeName());
		}
		setResult(Activity.RESULT_OK, intent);
        finish();
	}
	/**
	 * Clears the previous selection first, then handles one of three cases. Example: A is selected
	 * and A is tapped again, so A's icon has just been turned off and still equals
	 * _hasSelectButton; _isClear becomes true and a blank is returned. If B is tapped instead, B's
	 * icon turns on and B's name is returned.
	 */
	private void setButtonBackground(View view){
		View imageView = view.findViewById(R.id.button1);
		if(_hasSelectButton!=null){
			_hasSelectButton.setBackgroundResource(R.drawable.icon_field_radio_unselect);
		}
		if(_headView!=null&&_headView.equals(view)){
			imageView.setBackgroundResource(R.drawable.icon_field_radio_select);
			_hasSelectButton=imageView;
			_isClear=true;
		}else if(imageView.equals(_hasSelectButton)){
			_isClear=true;
		}else{
			imageView.setBackgroundResource(R.drawable.icon_field_radio_select);
			_hasSelectButton=imageView;
			_isClear=false;
		}
		
	}

}
