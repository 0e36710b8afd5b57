/*
 * Tells PushNotificationService what a notification of a given type opens and what its title is.
 * The attention types (action, DueNext, Overdue, PendingRequest) open the main screen on its
 * Attention tab (MainNavigationActivity reads AttentionHelper.CONSTANTS.TO_CATEGORY in
 * onNewIntent); any other type opens the main screen as it is, titled with the app name.
 * Map keys: "notificationReference" (activity class), "notificationBundle" (extras or absent),
 * "notificationTitle" (String).
 */
package com.sollazo.imanage.service;

import android.content.Context;
import android.os.Bundle;

import com.sollazo.imanage.R;
import com.sollazo.imanage.attention.AttentionHelper;
import com.sollazo.imanage.main.MainNavigationActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationTypeFactory {

	public static Map<String, Object> getNotificationTypeMsg(Context context, String type) {
		Map<String, Object> map = new HashMap<>();
		map.put("notificationReference", MainNavigationActivity.class);
		int titleRes = R.string.app_name;
		if (AttentionHelper.CATEGORY_ACTION.equalsIgnoreCase(type)) {
			titleRes = R.string.notification_title_action;
		} else if (AttentionHelper.CATEGORY_DUENEXT.equalsIgnoreCase(type)) {
			titleRes = R.string.notification_title_duenext;
		} else if (AttentionHelper.CATEGORY_OVERDUE.equalsIgnoreCase(type)) {
			titleRes = R.string.notification_title_overdue;
		} else if (AttentionHelper.CATEGORY_REQUEST.equalsIgnoreCase(type)) {
			titleRes = R.string.notification_title_pendingrequest;
		}
		if (titleRes != R.string.app_name) {
			Bundle bundle = new Bundle();
			bundle.putString(AttentionHelper.CONSTANTS.TO_CATEGORY, type);
			map.put("notificationBundle", bundle);
		}
		map.put("notificationTitle", context.getString(titleRes));
		return map;
	}
}
