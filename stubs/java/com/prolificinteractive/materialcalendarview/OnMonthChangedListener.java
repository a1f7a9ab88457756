package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the month listener of material-calendarview 2.x (the served 1.4.3 has the 1.x API):
 * told the first day of each month the calendar turns to. It is also an {@link n}, whose m hands
 * on to onMonthChanged.
 */
public interface OnMonthChangedListener extends n {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);

    @Override
    default void m(MaterialCalendarView widget, CalendarDay date) {
        onMonthChanged(widget, date);
    }
}
