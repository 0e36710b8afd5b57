/*
 * Stand-in for the Baidu map SDK's gesture and control switches; kept as set.
 */
package com.baidu.mapapi.map;

public class UiSettings {

	boolean overlookingGesturesEnabled = true;
	boolean rotateGesturesEnabled = true;
	boolean compassEnabled = true;
	boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
