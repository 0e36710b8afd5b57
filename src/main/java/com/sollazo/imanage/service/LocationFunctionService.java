/*
 * Automatic location punch-in: while it runs, it takes the device's position every
 * location_send_interval seconds and sends its address as a punch-in of the logged-in user
 * (m/mPunchIn.do?method=doSyncAdd, locationTemp=true). Each result is broadcast with the action
 * LocationReceiver.ACTION (statusCode, punchInAddress), so a failed send is retried by
 * TimerService. The service stops itself when nobody is logged in. Whenever it stops it posts
 * the bus event "com.com.sollazo.imanage.service.stoplocaionservice", on which the settings
 * screen shows the function as off. Turned on and off in the settings (preferences
 * Constants.SETFILENAME).
 */
package com.sollazo.imanage.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sollazo.framework.service.BaseService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.URLConstants;
import com.sollazo.imanage.library.lib8mframework.android.lifecycle.event.ImanageLiveDataBus;
import com.sollazo.imanage.receiver.LocationReceiver;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class LocationFunctionService extends BaseService {
	private static final String TAG = LocationFunctionService.class.getSimpleName();

	private static final String STOP_EVENT = "com.com.sollazo.imanage.service.stoplocaionservice";

	private LocationClient _locationClient;
	private long _interval;
	/**
	 * Address of the punch-in on its way, as sent (URL-encoded).
	 */
	private String _sentAddress;

	private final Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == LocationReceiver.METHODINDEX) {
				onPunchInResult(msg.what);
			}
		}
	};

	private final Runnable _locate = new Runnable() {
		@Override
		public void run() {
			_handler.removeCallbacks(this);
			if (!MainApplication.getInstance().isConnected()) {
				stopSelf();
				return;
			}
			if (_locationClient.isStarted()) {
				_locationClient.requestLocation();
			} else {
				_locationClient.start();
			}
			_handler.postDelayed(this, _interval);
		}
	};

	private final BDLocationListener _locationListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || StringUtil.isEmpty(location.getAddrStr())) {
				Log.w(TAG, "No address for the current position");
				return;
			}
			sendPunchIn(location.getAddrStr());
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		_interval = Long.parseLong(getString(R.string.location_send_interval)) * 1000;
		_locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// One fix per request: the service asks for a position once per interval.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		_locationClient.setLocOption(option);
		_locationClient.registerLocationListener(_locationListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!_locationClient.isStarted()) {
			_locate.run();
		}
		return START_STICKY;
	}

	private void sendPunchIn(String address) {
		MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
		try {
			_sentAddress = URLEncoder.encode(address, "utf-8");
			map.add("punchInUserId", MainApplication.getInstance().getAccount().getUserId());
			map.add("locationTemp", URLEncoder.encode("true", "utf-8"));
			map.add("punchInAddress", _sentAddress);
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage(), e);
			return;
		}
		NetWorkUtil.requestByObject(this, _handler, LocationReceiver.METHODINDEX,
				URLConstants.URL_LOCATION_POST, map, XmlResponse.class);
	}

	private void onPunchInResult(int status) {
		Intent intent = new Intent(LocationReceiver.ACTION);
		intent.setPackage(getPackageName());
		intent.putExtra("statusCode", status);
		intent.putExtra("punchInAddress", _sentAddress);
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		_handler.removeCallbacksAndMessages(null);
		_locationClient.stop();
		ImanageLiveDataBus.get().with(STOP_EVENT).postValue(null);
		super.onDestroy();
	}
}
