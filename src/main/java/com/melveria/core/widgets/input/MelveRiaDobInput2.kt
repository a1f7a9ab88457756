package com.melveria.core.widgets.input

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputLayout
import com.melveria.core.util.CalendarHelper
import java.util.Calendar

/**
 * Implements DatePickerCallback so the shared DatePickerHelper can read and write this field's
 * text and dialog through the interface methods below.
 */
class MelveRiaDobInput2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextInputLayout(context, attributeSet, defStyleAttr),
    DatePickerCallback {

    val calendarUtil = CalendarHelper()
    private lateinit var datePickerDialogInstance: DatePickerDialog
    var onDateTextSetListener: DatePickerCallback.DatePickerMarker? = null

    init {
        // Opens the picker on today's date and also hands the helper a calendar set 120 years
        // back.
        setupDatePicker(
            context,
            calendarUtil.getCurrentYear(),
            calendarUtil.getCurrentMonth(),
            calendarUtil.getCurrentDay(),
            calendarUtil.getCalendarWithYearOffset(-120)
        )
    }

    /**
     * Prepares the date picker with the given initial date and calendar.
     */
    fun setupDatePicker(context: Context, year: Int, month: Int, day: Int, calendar: Calendar) {
        DatePickerCallback.DatePickerHelper.setupDatePicker(this, context, year, month, day, calendar)
    }

    /**
     * Configures the EditText to disable focus and attach a click listener
     * for date picker interaction.
     */
    fun configureEditText() {
        // Non-focusable with no cursor, the field can't be typed into, so a click opening the
        // picker becomes the way to enter a date. Nothing here runs until a caller invokes this
        // method.
        editText?.apply {
            isFocusable = false
            isCursorVisible = false
            attachEditTextClickListener()
        }
    }

    /**
     * Attaches a click listener to the EditText that shows the date picker.
     */
    private fun attachEditTextClickListener() {
        editText?.setOnClickListener { showDatePicker(context) }
    }

    /**
     * Shows the date picker dialog.
     */
    fun showDatePicker(context: Context) {
        DatePickerCallback.DatePickerHelper.showDatePicker(this, context)
    }

    /**
     * Sets the selected date in the EditText.
     *
     * @param dateValue The new date value to set.
     */
    override fun setDate(dateValue: String) {
        editText?.setText(dateValue)
    }

    /**
     * Returns the currently selected date.
     *
     * @return A non-null string representing the selected date.
     */
    override fun getSelectedDate(): String {
        // If there is no EditText, this returns the string "null" rather than an empty string.
        return editText?.text.toString()
    }

    /**
     * Gets the current DatePickerDialog instance.
     *
     * @return The current DatePickerDialog.
     */
    override fun getDatePickerDialog(): DatePickerDialog {
        // Throws UninitializedPropertyAccessException if called before any dialog has been set.
        return datePickerDialogInstance
    }

    /**
     * Sets the DatePickerDialog instance.
     *
     * @param dialogInstance The DatePickerDialog to be set
     */
    override fun setDatePickerDialog(dialogInstance: DatePickerDialog) {
        datePickerDialogInstance = dialogInstance  // Assign the passed value to the private field
    }

    /**
     * Returns the selected date as a year-month-day value.
     */
    fun getYmdValue(): String {
        return DatePickerCallback.DatePickerHelper.convertDateFormat(this)
    }

    /**
     * Handles the event when a date is selected from the DatePicker.
     *
     * @param view The DatePicker view.
     * @param year The selected year.
     * @param month The selected month (0-based).
     * @param day The selected day.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // The month stays 0-based when passed on; any conversion happens in the helper.
        DatePickerCallback.DatePickerHelper.onDateSet(
            this, view, year, month, day
        )
    }
}
