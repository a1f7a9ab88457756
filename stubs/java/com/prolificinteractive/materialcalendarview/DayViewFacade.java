package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for what a decorator of material-calendarview 2.x (the served 1.4.3 has the 1.x API)
 * may change on a day: here, whether the day can be picked.
 */
public final class DayViewFacade {
    private boolean daysDisabled;

    DayViewFacade() {
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }

    boolean isDaysDisabled() {
        return daysDisabled;
    }
}
