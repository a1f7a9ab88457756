package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for the month listener of material-calendarview 2.x (the served 1.4.3 has the 1.x API),
 * under the shortened name n and method m that the app also calls it by. Every
 * {@link OnMonthChangedListener} is one.
 */
public interface n {
    void m(MaterialCalendarView widget, CalendarDay date);
}
