/*
 * Formats the date of a CalendarDay through one DateFormat kept for the formatter's lifetime. That
 * DateFormat is either the built-in year-and-month pattern or one supplied by the caller.
 */
package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Utilize {@linkplain SimpleDateFormat} to format year and month.
 */
public class DateFormatTitleFormatter implements TitleFormatter {

    private final DateFormat dateFormat;

    /**
     * Create an instance of DateFormatTitleFormatter using a default format. The format is
     * "yyyy年MM月"
     */
    public DateFormatTitleFormatter() {
        dateFormat = new SimpleDateFormat("yyyy年MM月");
    }

    /**
     * Create an instance of DateFormatTitleFormatter using a provided format.
     *
     * @param format a format to use
     */
    public DateFormatTitleFormatter(DateFormat format) {
        // The supplied DateFormat is kept by reference, so later changes the caller makes to it,
        // such as a new pattern, show up in every title produced here.
        dateFormat = format;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
