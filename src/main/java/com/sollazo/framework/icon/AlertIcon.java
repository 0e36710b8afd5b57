/*
 * Reminder icon that opens WebViewPageActivity at ALERT_URL, a relative path to a
 * birthday-reminder list. Its images come from IconHelper under "Alert", which is also its module
 * name and its BaseIconManager key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

// 提醒
public class AlertIcon extends BaseIcon {

	public static final String ALERT_URL = "m/mBirthday.do?method=doBirthdayRemindList";

	public AlertIcon(Context context) {

		IconHelper iconHelper = IconHelper.getInstance(context);
		this.setImanage(iconHelper.getGridIcon("Alert"));
		this.setText(context.getString(R.string.module_name_alert));
		this.setActivity(WebViewPageActivity.class);
		this.setModuleName("Alert");
		this.setImanageForList(iconHelper.getListIcon("Alert"));
		this.setUrl(ALERT_URL);

	}
}
