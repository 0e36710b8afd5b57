/*
 * Stand-in for the Baidu map SDK's initializer: nothing to initialize, a no-op.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
