package com.melveria.schedule.appointment

/**
 * The index is -1 when no day was picked or the picked day is not in the enabled list.
 */
interface DaySelectionListener {

    /**
     * Called when a day is selected.  Note that the [index] param is the index of the selected day
     * in [CalendarPickerDialog.enabledDays].
     *
     * @param index The index of the selected day in [CalendarPickerDialog.enabledDays]
     */
    fun onDaySelected(index: Int)

}
