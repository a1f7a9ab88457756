package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the month listener of material-calendarview 2.x (the served 1.4.3 has the 1.x API):
 * told the first day of each month the calendar turns to.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
