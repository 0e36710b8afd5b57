/*
 * Stand-in for the Baidu map SDK's geocoder: no geocoding service; it answers on the main looper.
 * A geocode of any non-empty address gives the stand-in device position (see StubPosition); an
 * empty address is RESULT_NOT_FOUND. A reverse geocode gives the address made from the point's
 * coordinates and three made-up points of interest within 100 m (see StubPois).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Address;
import com.baidu.location.StubPosition;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPois;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		if (option.address == null || option.address.trim().length() == 0) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.location = new LatLng(StubPosition.latitude(), StubPosition.longitude());
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		LatLng point = option.location;
		if (point == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			Address a = StubPosition.address(point.latitude, point.longitude);
			result.location = point;
			result.address = a.address;
			ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
			detail.province = a.province;
			detail.city = a.city;
			detail.district = a.district;
			detail.street = a.street;
			result.addressDetail = detail;
			result.poiList = StubPois.near(point, 100, 3);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
