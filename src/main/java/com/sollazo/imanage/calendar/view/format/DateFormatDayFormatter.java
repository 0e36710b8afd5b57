/*
 * Labels a calendar day with its day-of-month number, by formatting the day's Date with pattern
 * "d".
 */
package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Labels a day with its day of month.
 */
public class DateFormatDayFormatter implements DayFormatter {

	/**
	 * Pattern "d" has no leading zero, so the 5th shows as "5" and not "05".
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("d", Locale.getDefault());

	@Override
	public String format(CalendarDay day) {
		return dateFormat.format(day.getDate());
	}
}
