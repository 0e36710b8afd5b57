/*
 * Stand-in for the Baidu map SDK's map controller: no renderer. It keeps the map state (centre,
 * zoom within the set limits), the my-location layer data and configuration, the UI settings and
 * the info window; a state change reports start, change and finish to the status listener on the
 * main looper, touches on the MapView go to the touch listener, and a snapshot draws the MapView
 * into a bitmap. The map starts centred on the stand-in device position (see StubPosition).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.location.StubPosition;
import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	/** Reason passed to onMapStatusChangeStart: a change made by the app's code. */
	private static final int REASON_DEVELOPER = 3;

	public interface OnMapStatusChangeListener {

		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeStart(MapStatus status, int reason);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapTouchListener {

		void onTouch(MotionEvent event);
	}

	public interface SnapshotReadyCallback {

		void onSnapshotReady(Bitmap snapshot);
	}

	private final MapView mapView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private MapStatus mapStatus = new MapStatus(new LatLng(StubPosition.latitude(), StubPosition.longitude()), 12f);
	private float maxZoom = 21f;
	private float minZoom = 4f;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	private MyLocationConfiguration myLocationConfiguration;
	private InfoWindow infoWindow;
	private OnMapStatusChangeListener statusListener;
	private OnMapTouchListener touchListener;
	boolean destroyed;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapStatus(MapStatusUpdate update) {
		change(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		change(update);
	}

	private void change(MapStatusUpdate update) {
		if (update == null) {
			return;
		}
		final MapStatus start = mapStatus;
		MapStatus next = update.applyTo(start);
		final MapStatus end = mapStatus = new MapStatus(next.target, clampZoom(next.zoom));
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener l = statusListener;
				if (destroyed || l == null) {
					return;
				}
				l.onMapStatusChangeStart(start);
				l.onMapStatusChangeStart(start, REASON_DEVELOPER);
				l.onMapStatusChange(end);
				l.onMapStatusChangeFinish(end);
			}
		});
	}

	private float clampZoom(float zoom) {
		return Math.max(minZoom, Math.min(maxZoom, zoom));
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
		maxZoom = max;
		minZoom = min;
		mapStatus = new MapStatus(mapStatus.target, clampZoom(mapStatus.zoom));
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		mapView.invalidate();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		mapView.invalidate();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	void onTouch(MotionEvent event) {
		if (touchListener != null) {
			touchListener.onTouch(event);
		}
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
		mapView.showInfoWindowView(window.view, window.yOffset);
	}

	public void snapshot(final SnapshotReadyCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
						Bitmap.Config.ARGB_8888);
				mapView.draw(new Canvas(bitmap));
				callback.onSnapshotReady(bitmap);
			}
		});
	}
}
