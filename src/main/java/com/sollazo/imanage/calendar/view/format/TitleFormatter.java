package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarDay;

/**
 * Convert a date to a label in the calendar title
 */
public interface TitleFormatter {
    /**
     * Convert a date to a label for display.
     * @param day the day to format
     * @return a label for the title
     */
    CharSequence format(CalendarDay day);
}
