package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the day decorator of material-calendarview 2.x (the served 1.4.3 has the 1.x API):
 * the calendar asks it of each day it shows, and lets it decorate the days it chooses.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
