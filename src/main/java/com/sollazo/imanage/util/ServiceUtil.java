/*
 * Tells whether a service of this app, named by its class name, is running.
 */
package com.sollazo.imanage.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

public final class ServiceUtil {

	private ServiceUtil() {}

	/**
	 * Compares each running service's class name with serviceName by exact equality, so the fully
	 * qualified class name must be passed; a missing ActivityManager or a null list gives false.
	 */
	public static boolean isServiceWork(Context context, String serviceName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for as many running services as the system will report, so the
		// match is not cut short by a small limit.
		List<RunningServiceInfo> services = manager == null ? null : manager.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (RunningServiceInfo info : services) {
			if (info.service.getClassName().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}
}
