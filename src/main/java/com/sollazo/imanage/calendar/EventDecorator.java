/*
 * Marks calendar days that have events with a small colored dot. For each day, shouldDecorate
 * checks the stored set, and for days found there, decorate adds a DotSpan of radius 5.
 */
package com.sollazo.imanage.calendar;

import com.sollazo.imanage.calendar.view.CalendarDay;
import com.sollazo.imanage.calendar.view.DayViewDecorator;
import com.sollazo.imanage.calendar.view.DayViewFacade;
import com.sollazo.imanage.calendar.view.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
    	 
        this.color = color;
        // Copied into a HashSet, so each day check is a hash lookup and later changes to the
        // caller's collection are not seen.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
         view.addSpan(new DotSpan(5.0F, color));
    	
    }
}
