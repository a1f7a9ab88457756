package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the day listener of material-calendarview 2.x (the served 1.4.3 has the 1.x API):
 * told each day that a person picks.
 */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
