package com.sollazo.imanage.calendar.view;

/**
 * Called when the user taps a day.
 */
public interface OnDateSelectedListener {

	void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
