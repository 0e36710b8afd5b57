/*
 * Shows one coupon's details. onCreate reads the "recordId" extra, inflates a hidden content view
 * into the detail container and starts a background thread. That thread POSTs an XML
 * CouponsRequest and hands the status and record to a Handler created on the UI thread. On a
 * non-negative status the Handler fills the title, name, expiry date, image and one bullet row per
 * "<br />" piece of the description, then shows the content and hides the progress bar. A negative
 * status shows the error panel instead.
 */
package com.sollazo.imanage.coupons;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coupons.CouponsRequest;
import com.sollazo.imanage.xml.response.coupons.CouponsRecord;
import com.sollazo.imanage.xml.response.coupons.CouponsResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CouponsInfoActivity extends AbstractImanageActivity {
	
	private static final String TAG = CouponsInfoActivity.class.getName();
	private RelativeLayout _progressBar;
	private TextView _titleView;
	private LinearLayout _bottomBar;
	/**
	 * Supplied by the launching Intent and sent to the server as the reward id. It is null if the
	 * extra is absent.
	 */
	private String _recordId=null;
	private LinearLayout _detailRecrodViewLayout=null;
	private RelativeLayout _errorInfo=null;
	private TextView _erorTextView = null;
	private View _contentView;
	/**
	 * Last record delivered by the Handler; it is written only on the UI thread.
	 */
	private CouponsRecord _record;
	private ImageLoader _imageloader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_view);
		
		this._recordId =this.getIntent().getStringExtra("recordId");
		this._detailRecrodViewLayout = (LinearLayout)this.findViewById(R.id.detailslistlayout);
		this._progressBar = (RelativeLayout)this.findViewById(R.id.progressBar);
		
		this._errorInfo = (RelativeLayout)this.findViewById(R.id.errorInfo);
	    this._erorTextView = (TextView)this.findViewById(R.id.errorText);
	    // Created once here so showDetailPage can reuse it for the coupon image.
	    _imageloader = new ImageLoader(getBaseContext());
	    // Inflated with no parent, so it takes its layout params when it is added to the container
	    // below.
	    this._contentView = getLayoutInflater().inflate(R.layout.couponsinfolayout, null);
	    _titleView = (TextView)this.findViewById(R.id.title);
	    
	    _bottomBar = (LinearLayout)this.findViewById(R.id.bottombar); 
	    _bottomBar.setVisibility(View.GONE);
	    View rightButton = this.findViewById(R.id.button3);
	    rightButton.setVisibility(View.GONE);
	    
		//获得该详细信息 
		Handler handler = this.getCouponHandler();
		// The Handler was created without a Looper argument on the main thread, so its
		// handleMessage runs on the main thread. That cannot happen before onCreate returns, so
		// the addView below is always done before the content is filled.
		syncCouponInfo(handler);
		// Stays hidden until a successful response; the Handler makes it visible.
		_contentView.setVisibility(View.GONE);
		
	    this._detailRecrodViewLayout.addView(_contentView);
	}
	
	/**
	 * 显示因异常引起的错误信息
	 */
	private void showErrorInfo(String message){
		Log.d(TAG, "##########show error info##########");
		
		// Only shown when both error views exist in the inflated layout.
		if(this._errorInfo !=null && this._erorTextView != null){
			_errorInfo.setVisibility(View.VISIBLE);
			_erorTextView.setText(message);
		}
	}
	
	private void syncCouponInfo(final Handler hander){
		new Thread(){
			public void run() {
				// One Message carries either the result or the failure, so exactly one message is
				// sent per call.
				Message msg  = new Message();
				try{
					CouponsRequest couponRequest = new CouponsRequest();					
					couponRequest.setRewardID(_recordId);
					
					HttpHeaders headers = new HttpHeaders();
					headers.setContentType(new MediaType("application","xml"));
					HttpEntity<CouponsRequest> requestEntity = new HttpEntity<CouponsRequest>(couponRequest, headers);
					// Passing false registers no default converters, so only the SimpleXml
					// converter added next serializes the request and parses the response.
					RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter()); 
					String baseUrl = MainApplication.getInstance().getApiUrlBase() +"maintain/admin/reward.do?method=getRewardInfoForAppRequest";
					
					ResponseEntity<CouponsResponse> responseEntity = restTemplate.exchange(
							   baseUrl,
							   HttpMethod.POST,
							   requestEntity,
							   CouponsResponse.class);
					  CouponsResponse couponResponse = responseEntity.getBody();
					 
					  // The status code arrives as a string. A non-numeric value throws
					  // NumberFormatException, which the catch below reports as -1.
					  msg.what = Integer.parseInt(couponResponse.getStatus().getStatusCode());    
					  msg.obj = couponResponse.getRecord();

					  hander.sendMessage(msg);         
				 }catch (Exception e) {	            	
		             e.printStackTrace();
		             // -1 marks failure. The Handler shows only a fixed string resource, not the
		             // attached exception.
		             msg.what=-1;
		             msg.obj = e;

		             hander.sendMessage(msg);
		         }
			}
		}.start();
	}
	
	private Handler getCouponHandler(){
		return new Handler(){
			public void handleMessage(Message msg) {
				
				// Any non-negative status counts as success, for example "0" becomes 0 and the
				// record is shown.
				if(msg.what>=0){
					_record = (CouponsRecord)msg.obj;
					showDetailPage(_record,_contentView);
					_contentView.setVisibility(View.VISIBLE);
					_progressBar.setVisibility(View.GONE);
				}
				else{
				  showErrorInfo(getString(R.string.error_detail_missing));
				  _progressBar.setVisibility(View.GONE);
				}
			}
		};
	}
	
	private List<String> getContentList(String data){
		List<String> contentList = new ArrayList<String>();
		
		String[] contentSplit = data.split("<br>");

		return contentList;
	}
	
	private void showDetailPage(CouponsRecord record, View contentView){
		_titleView.setText(record.getRewardName());
		
		TextView name = (TextView)contentView.findViewById(R.id.list_item_name);
		name.setText(record.getRewardName());			
		
		TextView time = (TextView)contentView.findViewById(R.id.coupons_expirationdate);
		time.setText(record.getExpirationDate());
		
		ImageView image = (ImageView)contentView.findViewById(R.id.coupons_imageview);
		// The image URL is the server IP base joined to the record's relative image path.
		_imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBaseIp()+record.getImgUrl(), image, false);
		
		LinearLayout content = (LinearLayout)contentView.findViewById(R.id.coupons_aboutdisplay);
		
		// Rows are built only when StringUtil.isEmpty1 reports the description as non-empty.
		if (!StringUtil.isEmpty1(record.getDescription())) {
			
			// For example, "A<br />B" gives two bullet rows, "A" and "B". Other break spellings
			// stay inside the text.
			String[] contentSplit = record.getDescription().split("<br />");
			for (int i = 0; i < contentSplit.length; i++) {
				LinearLayout subLayout = new LinearLayout(getBaseContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Raw integer margins in LayoutParams are pixels, so spacing does not scale with
				// screen density.
				params.bottomMargin = 14;
				subLayout.setOrientation(LinearLayout.HORIZONTAL);
				subLayout.setLayoutParams(params);
				// add the image view
				ImageView imageDetail = new ImageView(getBaseContext());
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params1.topMargin = 10;
 				imageDetail.setLayoutParams(params1);
				imageDetail.setImageResource(R.drawable.coupons_point);
				
				Log.d(TAG, contentSplit[i]);
				
				// add text view
				TextView textView = new TextView(getBaseContext());
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.leftMargin = 15;
				textView.setLayoutParams(params2);
				// getDimension already converts the sp resource to pixels, so COMPLEX_UNIT_PX
				// avoids scaling it twice.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_18));
				textView.setTextColor(getResources().getColor(R.color.cor2));
				// Line breaks left inside a piece are removed so each row holds single-line
				// content.
				textView.setText(contentSplit[i].replace("\n", ""));				
				
				subLayout.addView(imageDetail);
				subLayout.addView(textView);
				
				content.addView(subLayout);
			}
		}
		
	}
	
	public void onLeftButtonClick(View v) {
		finish();
	}
}
