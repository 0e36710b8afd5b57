/*
 * Stand-in for the Baidu location SDK's location fix: coordinates, accuracy radius and the address
 * (empty parts when none was asked for).
 */
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private float radius;
	private Address address = new Address(null, null, null, null, null, null);

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	void setRadius(float radius) {
		this.radius = radius;
	}

	public Address getAddress() {
		return address;
	}

	void setAddress(Address address) {
		this.address = address;
	}

	public String getAddrStr() {
		return address.address;
	}

	public String getCity() {
		return address.city;
	}
}
