/*
 * A place picked on the map screens (LocationSelectActivity, company/AddressLocationActivity) and
 * handed back to their callers in the result intent: its name, address, street and city, its
 * coordinates, and whether it is the row for the current position.
 */
package com.sollazo.imanage.common.activity.location.module;

import java.io.Serializable;

public class PoiInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String street;
	private String city;
	private double latitude;
	private double longitude;
	private boolean currentlocation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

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

	public boolean isCurrentlocation() {
		return currentlocation;
	}

	public void setCurrentlocation(boolean currentlocation) {
		this.currentlocation = currentlocation;
	}
}
