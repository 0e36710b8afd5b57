package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarDay;

/**
 * Convert a day's date to a label
 */
public interface DayFormatter {
    /**
     * Convert a day's date to a label for display.
     * @param day the day to format
     * @return a label for the Day
     */
    String format(CalendarDay day);

    /**
     * The default day formatter
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();
}
