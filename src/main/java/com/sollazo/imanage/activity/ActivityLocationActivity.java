/*
 * Shows a map with a location marker, either at the saved coordinates of a punch-in record passed
 * in the intent or at the device's current position. onCreate parses the record's coordinates into
 * _bdLocation, then sets up views, location-client options and the map in that order. onStart
 * starts the client and onStop stops it. MyLocationListenner handles each fix: it moves the
 * marker, centres the map only on the first fix after a start or reLocation, stops the refresh
 * animation and shows an address. When a record is present, its coordinates and address replace
 * the device's, but the device's accuracy radius is still used.
 */
package com.sollazo.imanage.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.response.punchin.PunchInRecord;

/**
 * 活动打卡定位
 * 
 */
public class ActivityLocationActivity extends AbstractImanageActivity {

	TextView locationTV;
	ImageView location_img;

	private PunchInRecord _punchInRecord;
	private BDLocation _bdLocation;
	public final static String PUNCHINRECORD = "PunchInRecord";

	MapView mMapView;
	BaiduMap mBaiduMap;
	private UiSettings mUiSettings;
	// 位置
	private MyLocationData.Builder _builder;
	private BitmapDescriptor mIconLocation;

	/**
	 * Set again by reLocation; it lets the map centre once per request, so later fixes arriving
	 * every 1000 ms do not keep moving the map.
	 */
	boolean isFirstLoc = true;
	boolean isLocationing; // 是否正在定位中

	public MyLocationListenner myListener;
	LocationClient mLocClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_location);
		showProgressDialog();

		// The record is optional; without it the screen shows the live device position.
		_punchInRecord = (PunchInRecord) getIntent().getSerializableExtra(PUNCHINRECORD);
		if (_punchInRecord != null) {
			_bdLocation = new BDLocation();
			// Null or non-numeric coordinates throw, which shows an error dialog that closes the
			// screen; setup below still runs.
			try {
				_bdLocation.setLongitude(Double.parseDouble(_punchInRecord.getLongitude()));
				_bdLocation.setLatitude(Double.parseDouble(_punchInRecord.getLatitude()));
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				showErrorDialog();
			}
		}
		initField();
		initLocationOption();
		initMapView();
	}

	private void initField() {
		((TextView) findViewById(R.id.title)).setText(R.string.location);
		locationTV = (TextView) findViewById(R.id.location_address_textview);
		locationTV.setText(getResources().getString(R.string.punch_in_positioning));
		location_img = (ImageView) findViewById(R.id.location_img);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.activity_location_icon);
		myListener = new MyLocationListenner();
	}

	private void initLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setScanSpan(1000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
	}

	private void initMapView() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		
		mUiSettings = mBaiduMap.getUiSettings();
		mUiSettings.setOverlookingGesturesEnabled(false); // 取消俯视手势
		mUiSettings.setRotateGesturesEnabled(false); // 取消旋转手势
		mUiSettings.setCompassEnabled(false); // 不显示指南针
		mMapView.showZoomControls(false);
		// 删除地图上的logo
		mMapView.removeViewAt(1);
		mMapView.showScaleControl(false); // 隐藏比例尺
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.setMapStatus(msu);
		// NORMAL mode draws the marker without following it, with direction shown and the custom
		// icon set in initField.
		MyLocationConfiguration accuracyCircleFillColor = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mIconLocation);
		mBaiduMap.setMyLocationConfigeration(accuracyCircleFillColor);
		// One builder is reused for every fix; each fix overwrites accuracy, latitude and
		// longitude before build.
		_builder = new MyLocationData.Builder();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The location layer is enabled before the client starts, so the first fix can be drawn.
		mBaiduMap.setMyLocationEnabled(true);
		if (!mLocClient.isStarted()) {
			mLocClient.start();
		}
		mLocClient.requestLocation(); // 发起请求
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The client is stopped whenever the screen is hidden, and onStart restarts it and
		// requests a new fix.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁地图
		mMapView.onDestroy();
		// Nulling the map view makes fixes that arrive after destroy return early in
		// onReceiveLocation.
		mMapView = null;
		super.onDestroy();
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * 重新定位
	 */
	public void reLocation(View v) {
		// A new request is sent only when none is pending; the spinner started here is stopped by
		// the next fix.
		isFirstLoc = true;
		if (!isLocationing) {
			mLocClient.requestLocation();
		}
		location_img.setBackgroundResource(R.drawable.loading);
		location_img.startAnimation(UIComponentUtil.getRotateAnimation(this));
		isLocationing = true;
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Ignores empty fixes and any that arrive after onDestroy.
			if (location == null || mMapView == null) {
				return;
			}

			// The accuracy circle always uses the device fix's radius, even when the record's
			// coordinates are shown.
			_builder.accuracy(location.getRadius());
			if (_bdLocation != null) {
				_builder.latitude(_bdLocation.getLatitude());
				_builder.longitude(_bdLocation.getLongitude());
			} else {
				_builder.latitude(location.getLatitude());
				_builder.longitude(location.getLongitude());
			}
			mBaiduMap.setMyLocationData(_builder.build());
			if (isFirstLoc) {
				isFirstLoc = false;
				MapStatusUpdate u = null;
				if (_bdLocation != null) {
					u = MapStatusUpdateFactory.newLatLng(new LatLng(_bdLocation.getLatitude(), _bdLocation.getLongitude()));
				} else {
					u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				}
				mBaiduMap.animateMapStatus(u);
			}

			if (isLocationing) {
				location_img.setBackgroundResource(R.drawable.goback_pubchin_location_icon);
				location_img.clearAnimation();
				isLocationing = false;
			}

			// For a record the stored address is shown, with null filtered; otherwise the device
			// fix's address string is shown.
			if (_bdLocation != null) {
				locationTV.setText(StringUtil.filterNULL(_punchInRecord.getAddress()));
			} else {
				locationTV.setText(location.getAddrStr());
			}
			// Dismisses the progress dialog opened in onCreate.
			dismissProgressDialog();
		}
	}

	/**
	 * Touching outside cannot close the dialog; confirming also finishes the screen.
	 */
	private void showErrorDialog() {
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
		builder.setCustomView(new ErrorMsgBuilder(this, null).getView());
		builder.setMessage(getResources().getString(R.string.punch_in_positioning_error));
		builder.setPositiveButton(getResources().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		CustomDialogNoTitle dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
