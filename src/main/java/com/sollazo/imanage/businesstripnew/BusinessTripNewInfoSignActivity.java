/*
 * Shows one business-trip sign-in record on a map, or the device's own live position when no
 * record is passed. onCreate reads the record from the intent and parses its coordinates into
 * _bdLocation, then builds the views, the location client and the map, in that order. Once onStart
 * starts the client, each fix reaches MyLocationListenner. The listener draws the marker, centres
 * the camera on the first fix and fills the text fields. When a record is present, its stored
 * coordinates and details replace the device fix, so the client mainly acts as the trigger that
 * renders the screen and closes the progress dialog.
 */
package com.sollazo.imanage.businesstripnew;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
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
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignItemDetail;

public class BusinessTripNewInfoSignActivity extends AbstractImanageActivity
{
	/**
	 * Intent extra key under which the caller passes a serialized BusinessTripNewSignItemDetail.
	 */
	public static final String RECORD = "Record";
	private BusinessTripNewSignItemDetail _record;
	public MyLocationListenner myListener;
	private TextView tv_location;
	private TextView tv_username;
	private TextView tv_signtime;
	/**
	 * True until the first fix after creation or after reLocation; while true the listener moves
	 * the camera to the shown point.
	 */
	boolean isFirstLoc = true;
	MapView mMapView;
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	boolean isLocationing;
	/**
	 * Holds the record's parsed coordinates; whenever it is non-null the listener uses it instead
	 * of the device fix.
	 */
	BDLocation _bdLocation;
	private BitmapDescriptor mIconLocation;
	private UiSettings mUiSettings;
	private MyLocationData.Builder _builder;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businesstripnew_location);
		showProgressDialog();
		// The progress dialog shown just above stays up until the listener's first callback
		// dismisses it.
		_record = (BusinessTripNewSignItemDetail) this.getIntent().getSerializableExtra(RECORD);
		if (_record != null)
		{
			_bdLocation = new BDLocation();
			try
			{
				// The coordinates arrive as strings, so a null or non-numeric value throws here
				// and opens the error dialog, which closes the screen.
				_bdLocation.setLongitude(Double.parseDouble(_record.getLongitude()));
				_bdLocation.setLatitude(Double.parseDouble(_record.getLatitude()));
			} catch (Exception e)
			{
				e.printStackTrace();
				_bdLocation = null;
				dismissProgressDialog();
				showErrorDialog();
			}
		}
		// Order matters: initField creates mLocClient, myListener and mIconLocation, which
		// initLocationOption and initMapView then use.
		initField();
		initLocationOption();
		initMapView();
	}

	private void initField()
	{
		((TextView) findViewById(R.id.title)).setText(R.string.businesstripnew_signdetail);
		tv_location = (TextView) findViewById(R.id.tv_signlocation);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_signtime = (TextView) findViewById(R.id.tv_signtime);
		mLocClient = new LocationClient(this);
		myListener = new MyLocationListenner();
		mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.activity_location_icon);
	}

	private void initLocationOption()
	{
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(myListener);
	}

	private void initMapView()
	{
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mUiSettings = mBaiduMap.getUiSettings();
		mUiSettings.setOverlookingGesturesEnabled(false); // 不允许3d俯视手势
		mUiSettings.setRotateGesturesEnabled(false);// 不允许地图旋转
		mUiSettings.setCompassEnabled(false);
		mMapView.showZoomControls(false);// 不显示缩放控件
		mMapView.removeViewAt(1);// 去除百度地图Logo
		mMapView.showScaleControl(false);// 隐藏比例尺
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f); // 设置缩放级别
		mBaiduMap.setMapStatus(msu);
		// NORMAL mode keeps the camera still on updates, so the camera moves only through the
		// explicit animateMapStatus in the listener.
		MyLocationConfiguration myConfig = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, mIconLocation);
		mBaiduMap.setMyLocationConfigeration(myConfig);
		// One builder is reused for every fix, and each callback overwrites all the fields it
		// sets.
		_builder = new MyLocationData.Builder();
	}

	// 复写OnStart方法以启动执行定位
	@Override
	protected void onStart()
	{
		super.onStart();
		mBaiduMap.setMyLocationEnabled(true);
		if (!mLocClient.isStarted())
		{
			mLocClient.start();
		}
		// Asks for an immediate fix instead of waiting for the first 1000 ms scan interval.
		mLocClient.requestLocation();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stopping the client here and restarting it in onStart means no fixes arrive while the
		// activity is not visible.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
	}

	@Override
	protected void onResume()
	{
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		mMapView.onDestroy();
		// Nulling the view is what the listener's mMapView check relies on to ignore fixes that
		// arrive after destruction.
		mMapView = null;
		super.onDestroy();
	}

	public void onLeftButtonClick(View v)
	{
		finish();
	}

	public void reLocation(View view)
	{
		// Setting the flag makes the next fix recentre the camera.
		isFirstLoc = true;
		if (!isLocationing)
		{
			mLocClient.requestLocation();
		}
		isLocationing = true;
	}

	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation location)
		{
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;

			// The accuracy radius always comes from the live fix, even when the coordinates come
			// from the record.
			_builder.accuracy(location.getRadius());
			if (_bdLocation != null)
			{
				_builder.latitude(_bdLocation.getLatitude());
				_builder.longitude(_bdLocation.getLongitude());
			} else
			{
				_builder.latitude(location.getLatitude());
				_builder.longitude(location.getLongitude());
			}
			mBaiduMap.setMyLocationData(_builder.build());
			if (isFirstLoc)
			{
				isFirstLoc = false;
				MapStatusUpdate msu;
				if (_bdLocation != null)
				{
					msu = MapStatusUpdateFactory.newLatLng(
							new LatLng(_bdLocation.getLatitude(), _bdLocation.getLongitude()));
				} else
				{
					msu = MapStatusUpdateFactory.newLatLng(
							new LatLng(location.getLatitude(), location.getLongitude()));
				}
				mBaiduMap.animateMapStatus(msu);
			}
			// With a record, the texts come from the record's location, participants and sign
			// time; otherwise only the address from the live fix is shown.
			if (_bdLocation != null)
			{
				tv_location.setText(StringUtil.filterNULL(_record.getLocation()));
				tv_username.setText(StringUtil.filterNULL(_record.getParticipants()));
				tv_signtime.setText(StringUtil.filterNULL(DateUtil.getSystemFromatString(
						_record.getSignFullTime(),true)));
			} else
			{
				tv_location.setText(location.getAddrStr());
			}
			// Dismissed on every fix, so the first callback ends the loading dialog shown in
			// onCreate.
			dismissProgressDialog();
		}
	}

	/**
	 * Shown when the record's coordinates cannot be parsed; confirming it closes this activity.
	 */
	private void showErrorDialog()
	{
		CustomDialogNoTitle.Builder dialog = new CustomDialogNoTitle.Builder(this);
		dialog.setCustomView(new ErrorMsgBuilder(this, null).getView());
		dialog.setMessage(getResources().getString(R.string.punch_in_positioning_error));
		dialog.setPositiveButton(getResources().getString(R.string.confirm),
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						BusinessTripNewInfoSignActivity.this.finish();
					}
				});
		CustomDialogNoTitle d = dialog.create();
		// Touching outside cannot dismiss the dialog, so the user must press confirm, which
		// finishes the activity.
		d.setCanceledOnTouchOutside(false);
		d.show();
	}
}
