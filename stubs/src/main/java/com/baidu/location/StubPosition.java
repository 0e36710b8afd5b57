/*
 * Stand-in helper for the Baidu location and map SDK stand-ins (no such class in the SDK): the
 * device position is read from the system properties stub.latitude / stub.longitude (default
 * 31.2304, 121.4737), and an address is made up from any coordinates, so the location client and
 * the geocoder answer from the same place.
 */
package com.baidu.location;

import java.util.Locale;

public final class StubPosition {

	public static final double DEFAULT_LATITUDE = 31.2304;
	public static final double DEFAULT_LONGITUDE = 121.4737;

	private StubPosition() {
	}

	public static double latitude() {
		return read("stub.latitude", DEFAULT_LATITUDE);
	}

	public static double longitude() {
		return read("stub.longitude", DEFAULT_LONGITUDE);
	}

	private static double read(String key, double def) {
		try {
			String v = System.getProperty(key);
			return v == null || v.trim().length() == 0 ? def : Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Address parts made from the coordinates: fixed country, province and city, a district per
	 * 0.01 degree cell and a street naming the point itself.
	 */
	public static Address address(double lat, double lng) {
		String country = "Stub Country";
		String province = "Stub Province";
		String city = "Stub City";
		String district = String.format(Locale.US, "District %.2f-%.2f", lat, lng);
		String street = String.format(Locale.US, "%.4f,%.4f Road", lat, lng);
		String full = country + " " + province + " " + city + " " + district + " " + street;
		return new Address(full, country, province, city, district, street);
	}
}
