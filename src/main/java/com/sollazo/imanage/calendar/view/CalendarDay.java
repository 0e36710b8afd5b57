/*
 * One day of the calendar as year, month (0-based, as in Calendar) and day of month, with no time
 * of day. Two CalendarDay objects of the same day are equal, so days can be kept in sets.
 */
package com.sollazo.imanage.calendar.view;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {

	private final int year;
	private final int month;
	private final int day;

	private CalendarDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public static CalendarDay today() {
		return from(CalendarUtils.getInstance());
	}

	public static CalendarDay from(int year, int month, int day) {
		return new CalendarDay(year, month, day);
	}

	/**
	 * @return null for a null calendar
	 */
	public static CalendarDay from(Calendar calendar) {
		if (calendar == null) {
			return null;
		}
		return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * @return null for a null date
	 */
	public static CalendarDay from(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return from(calendar);
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/**
	 * @return a new Calendar at the start of this day; the caller may change it
	 */
	public Calendar getCalendar() {
		Calendar calendar = CalendarUtils.getInstance();
		calendar.set(year, month, day);
		return calendar;
	}

	public Date getDate() {
		return getCalendar().getTime();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CalendarDay)) {
			return false;
		}
		CalendarDay other = (CalendarDay) o;
		return year == other.year && month == other.month && day == other.day;
	}

	@Override
	public int hashCode() {
		return (year * 100 + month) * 100 + day;
	}

	@Override
	public String toString() {
		return "CalendarDay{" + year + "-" + month + "-" + day + "}";
	}
}
