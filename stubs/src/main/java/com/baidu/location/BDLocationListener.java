/*
 * Stand-in for the Baidu location SDK's fix callback.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
