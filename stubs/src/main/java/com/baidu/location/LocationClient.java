/*
 * Stand-in for the Baidu location SDK's client: no location service. While started, it reports the
 * position set by the system properties stub.latitude / stub.longitude (see StubPosition) to the
 * registered listeners, on the main looper, once after start() and once per requestLocation();
 * requests made while a report is pending share it. There is no periodic scan.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final float ACCURACY_RADIUS = 30f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			pending = false;
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		if (!started) {
			started = true;
			post();
		}
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			post();
		}
	}

	private void post() {
		if (!pending) {
			pending = true;
			handler.post(report);
		}
	}

	private BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		location.setLatitude(StubPosition.latitude());
		location.setLongitude(StubPosition.longitude());
		location.setRadius(ACCURACY_RADIUS);
		if (option.isNeedAddress) {
			location.setAddress(StubPosition.address(location.getLatitude(), location.getLongitude()));
		}
		return location;
	}
}
