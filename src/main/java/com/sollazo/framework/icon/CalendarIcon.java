/*
 * Work-calendar icon that opens CalendarListActivity. Its grid and list images come from
 * IconHelper under "WorkCalendar", the same string used as its module name and its registry key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.calendar.CalendarListActivity;

public class CalendarIcon extends BaseIcon {

	public CalendarIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
		this.setImanage(iconHelper.getGridIcon("WorkCalendar"));
		this.setText(context.getString(R.string.module_name_calendar));
		this.setActivity(CalendarListActivity.class);
		this.setModuleName("WorkCalendar");
        this.setImanageForList(iconHelper.getListIcon("WorkCalendar"));
	}

}
