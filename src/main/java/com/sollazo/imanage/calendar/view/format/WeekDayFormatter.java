package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarUtils;

/**
 * Format a day of the week to a label
 */
public interface WeekDayFormatter {

    /**
     * Convert a day of the week into a label
     * @param dayOfWeek a day of the week value
     * @return a label for the day of the week
     */
    CharSequence format(int dayOfWeek);

    /**
     * Default day of the week formatter
     */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());
}
