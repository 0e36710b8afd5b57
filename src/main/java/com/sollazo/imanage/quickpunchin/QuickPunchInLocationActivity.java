/*
 * Shows the user's current position on a Baidu map, refreshing about once a second, and lets them
 * save it. A location client started in onStart feeds fixes to the inner listener, which moves the
 * marker, centres the map on the first fix and shows the address in an info window. The latest fix
 * is kept in bdLocation. Saving takes a map snapshot, writes it as a JPEG and packs address,
 * coordinates and image path into a LocationMessage. That message is either returned to the caller
 * or passed on to the edit screen, depending on an intent flag.
 */
package com.sollazo.imanage.quickpunchin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.quickpunchin.model.LocationMessage;
import com.sollazo.imanage.sensor.MyOrientationListener;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.UIComponentUtil;

import java.io.File;
import java.io.FileOutputStream;

public class QuickPunchInLocationActivity extends AbstractImanageActivity {

	BaiduMap mBaiduMap;
	MapView mMapView;
	ImageView location_img;
	TextView _addr_TextView;
	View _addrInfo;
	/**
	 * Set again by reLocation so the next fix recentres the map.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	LocationClient mLocClient;
	public MyLocationListenner myListener;
	private BitmapDescriptor mIconLocation;
	private MyOrientationListener _myOrientationListener;
	/**
	 * Latest heading from the orientation sensor; each fix uses it as the marker direction.
	 */
	private float _curX;
	/**
	 * True while the refresh icon spins; the next fix stops the animation and clears it.
	 */
	boolean isLocationing;
	/**
	 * Read from the IS_ONRESULT extra; when true, saving returns the location with setResult
	 * instead of opening the edit screen.
	 */
	boolean isOnResult;
	public static final String IS_ONRESULT = "IsOnResult";
	
	/**
	 * Last fix received; stays null until the first fix, and saving does nothing until then.
	 */
	BDLocation bdLocation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quickin_location);
		initRightButton();
		initField();
		initLocationOption();
		initMapView();
		// Stays visible until the first fix arrives and onReceiveLocation dismisses it.
		showProgressDialog();
	}

	private void initField() {
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(R.string.location);
		location_img = (ImageView) findViewById(R.id.location_img);
		isOnResult = getIntent().getBooleanExtra(IS_ONRESULT, false);
		// Inflated once and reused as the info window content for every fix; only its address text
		// changes.
		_addrInfo =  LayoutInflater.from(this).inflate(R.layout.location_info_layout, null);
		_addr_TextView = (TextView)_addrInfo.findViewById(R.id.addr_textView);
		mLocClient = new LocationClient(this);
		mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.location_descriptor);
		myListener = new MyLocationListenner();
		_myOrientationListener = new MyOrientationListener(this);
		_myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
			@Override
			public void onOrientationChanged(float x) {
				_curX = x;
			}
		});
	}

	private void initLocationOption() {

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// The listener must be registered before onStart starts the client, or early fixes would
		// have nowhere to go.
		mLocClient.registerLocationListener(myListener);
	}

	private void initMapView() {
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 隐藏缩放控件
		mMapView.showZoomControls(false);
		// 移除地图控件的第二个子视图
		mMapView.removeViewAt(1);
		mMapView.showScaleControl(false);
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
	}

	private void initRightButton() {
		Button button = (Button)findViewById(R.id.addButton);
		button.setVisibility(View.VISIBLE);
		button.setText(R.string.save);
		button.setBackgroundResource(R.drawable.lucency_bg);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 开启定位
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		// Requests a fix right away rather than waiting for the first scheduled interval.
		mLocClient.requestLocation();
		_myOrientationListener.start();

	}

	@Override
	protected void onPause() {
		// activity 暂停时同时暂停地图控件
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops location updates while the screen is hidden; onStart restarts them.
		mLocClient.stop();// 关闭定位
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		_myOrientationListener.stop();
	}

	@Override
	protected void onResume() {
		// activity 恢复时同时恢复地图控件
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// activity 销毁时同时销毁地图控件
		mMapView.onDestroy();
		// Clearing the field makes the listener's null check ignore fixes that arrive after the
		// map is destroyed.
		mMapView = null;
		super.onDestroy();
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	public void showLocationHistory(View view) {
		Intent intent = new Intent(this, QuickPunchInListActivity.class);
		startActivity(intent);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
			.direction(_curX)
			.accuracy(location.getRadius())
			.latitude(location.getLatitude())
			.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// The configuration is rebuilt on every fix with the same mode and icon.
			MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mIconLocation);
			mBaiduMap.setMyLocationConfigeration(config);
			if (isFirstLoc) {
				isFirstLoc = false;
				// Only the first fix after start or reLocation pans the map, so later fixes do not
				// pull the view back while the user scrolls.
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
			bdLocation = location;
			// A fix that arrives after reLocation restores the static icon; the spinner never
			// stops without a fix.
			if(isLocationing){
				location_img.setBackgroundResource(R.drawable.location_icon);
				location_img.clearAnimation();
				isLocationing = false;
			}
			_addr_TextView.setText(location.getAddrStr());
			LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
			// The address window is placed at the fix coordinates with zero vertical offset.
			InfoWindow mInfoWindow = new InfoWindow(_addrInfo, ll, 0);
			mBaiduMap.showInfoWindow(mInfoWindow);
			dismissProgressDialog();
		}
	}

	public void reLocation(View view) {
		isFirstLoc = true;
		// Skips a second request while one is already pending, but still restarts the animation.
		if(!isLocationing){
			mLocClient.requestLocation();
		}
		location_img.setBackgroundResource(R.drawable.loading);
		location_img.startAnimation(UIComponentUtil.getRotateAnimation(this));
		isLocationing = true;
	}

	public void onRightButtonClick(View view) {
		// No fix yet means nothing to save, so the button is ignored.
		if(bdLocation == null){
			return;
		}
		showProgressDialog();
		// The snapshot is delivered in a callback, so the progress dialog remains up until the
		// file is written or an error occurs.
		mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
			@Override
			public void onSnapshotReady(Bitmap bitmap) {
				try {
					File file = PhotoUtil.getCaptureFile(true);
					FileOutputStream out = new FileOutputStream(file);
					// Quality 100 keeps the JPEG at full quality.
					boolean compressed;
					try {
						compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						if(compressed){
							out.flush();
						}
					} finally {
						out.close();
					}
					if(!compressed){
						dismissProgressDialog();
						return;
					}
					LocationMessage message = new LocationMessage();
					message.setAddress(bdLocation.getAddrStr());
					message.setLatitude(bdLocation.getLatitude());
					message.setLongitude(bdLocation.getLongitude());
					message.setImgDir(file.getAbsolutePath());
					
					Intent intent = new Intent();
					intent.putExtra("value",message);
					if(isOnResult){
						setResult(RESULT_OK,intent);
					}else{
						intent.setClass(QuickPunchInLocationActivity.this, QuickPunchInInfoEditActivity.class);
						startActivity(intent);
					}
					dismissProgressDialog();
					// Finishes in both branches: with a result for the caller, or after handing
					// the message on to the edit screen.
					finish();
				} catch (Exception e) {
					// On failure the dialog is dismissed and the screen stays open so the user can
					// try again.
					dismissProgressDialog();
					e.printStackTrace();
				}
				
			}
		});
	}
}
