/*
 * Calendar helpers that move a Calendar to the first or last day of its month and give the first
 * and last instant of a date's day. The Calendar variants change the Calendar passed in and return
 * it; the Date variants return new Dates.
 */
package com.sollazo.imanage.util;

import java.util.Calendar;
import java.util.Date;

public final class CalendarUtil {

	private CalendarUtil() {}

	public static Calendar rollToFirstDayOfMonth(Calendar calendar) {
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}

	public static Calendar rollToLastDayOfMonth(Calendar calendar) {
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar;
	}

	/**
	 * 当天 00:00:00.000
	 */
	public static Date rollToFirstTimeOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * 当天 23:59:59.999
	 */
	public static Date rollToLastTimeOfDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(rollToFirstTimeOfDate(date));
		calendar.add(Calendar.DATE, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}
}
