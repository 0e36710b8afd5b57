package com.sollazo.imanage.calendar.view;

/**
 * Decorates the days of a MaterialCalendarView: decorate is called once when the decorator is
 * added, and what it put on the facade is shown on every day shouldDecorate accepts.
 */
public interface DayViewDecorator {

	boolean shouldDecorate(CalendarDay day);

	void decorate(DayViewFacade view);
}
