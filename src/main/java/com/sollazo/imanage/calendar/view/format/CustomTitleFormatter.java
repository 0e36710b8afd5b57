/*
 * Turns a CalendarDay into a title string showing year, month and day, each followed by its
 * literal marker, and then the default locale's short weekday name; one SimpleDateFormat serves
 * every call on the instance.
 */
package com.sollazo.imanage.calendar.view.format;

import com.sollazo.imanage.calendar.view.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Utilize {@linkplain SimpleDateFormat} to format the full date with the day of the week.
 */
public class CustomTitleFormatter implements TitleFormatter {

    private final DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日E");

    public CustomTitleFormatter() {
    }


    @Override
    public CharSequence format(CalendarDay day) {
        return dateFormat.format(day.getDate());
    }
}
