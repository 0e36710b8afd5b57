/*
 * Stand-in for the Baidu map SDK's point of interest record.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public enum POITYPE {
		POINT
	}

	public String name;
	public String address;
	public String city;
	public LatLng location;
	public POITYPE type;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
