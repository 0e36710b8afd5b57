/*
 * Stand-in helper for the Baidu search stand-ins (no such class in the SDK): makes up points of
 * interest around a centre, nearest first, each named "Place n" with an address made from its
 * coordinates (see StubPosition).
 */
package com.baidu.mapapi.search.core;

import com.baidu.location.Address;
import com.baidu.location.StubPosition;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class StubPois {

	private static final double METERS_PER_DEGREE = 111320d;

	private StubPois() {
	}

	/**
	 * count points within radius metres of center: point i lies radius * (i + 1) / (count + 1)
	 * metres away, the bearings turning by 137.5 degrees from one to the next.
	 */
	public static List<PoiInfo> near(LatLng center, int radius, int count) {
		List<PoiInfo> list = new ArrayList<PoiInfo>();
		double cosLat = Math.max(0.01, Math.cos(Math.toRadians(center.latitude)));
		for (int i = 0; i < count; i++) {
			double distance = radius * (i + 1d) / (count + 1d);
			double bearing = Math.toRadians(137.5 * i);
			double lat = center.latitude + distance * Math.cos(bearing) / METERS_PER_DEGREE;
			double lng = center.longitude + distance * Math.sin(bearing) / (METERS_PER_DEGREE * cosLat);
			Address a = StubPosition.address(lat, lng);
			PoiInfo poi = new PoiInfo();
			poi.name = "Place " + (i + 1);
			poi.address = a.address;
			poi.city = a.city;
			poi.location = new LatLng(lat, lng);
			poi.type = PoiInfo.POITYPE.POINT;
			list.add(poi);
		}
		return list;
	}
}
