/*
 * Calendar helpers of the calendar widget.
 */
package com.sollazo.imanage.calendar.view;

import java.util.Calendar;

public class CalendarUtils {

	/**
	 * @return a Calendar of today in the default time zone, with the time of day cleared
	 */
	public static Calendar getInstance() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
