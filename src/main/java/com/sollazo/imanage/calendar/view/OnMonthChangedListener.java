package com.sollazo.imanage.calendar.view;

/**
 * Called when the calendar shows another page: date is the first day of the new month (month
 * mode) or of the new week (week mode).
 */
public interface OnMonthChangedListener {

	void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
