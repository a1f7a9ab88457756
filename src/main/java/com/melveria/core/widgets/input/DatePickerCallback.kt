/*
 * Wires a DatePickerDialog to an implementer that stores the chosen date as MM-dd-yyyy text
 * through setDate and reads it back through getSelectedDate. setupDatePicker must run first,
 * because it assigns datePickerDialog, which showDatePicker then opens. The dialog reports each
 * pick through onDateSet, and convertDateFormat turns the stored text into yyyy-MM-dd.
 */
package com.melveria.core.widgets.input

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import com.melveria.core.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface DatePickerCallback : DatePickerDialog.OnDateSetListener {

    var datePickerDialog: DatePickerDialog

    fun getSelectedDate(): String?

    fun setDate(date: String)

    /**
     * Parses the stored text as MM-dd-yyyy and reformats it as yyyy-MM-dd; text that raises
     * ParseException yields an empty string instead.
     */
    fun convertDateFormat(): String {
        return  try {
            val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            val date: Date = sdf.parse(getSelectedDate())
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        } catch (ex: ParseException) {
            ""
        }
    }

    fun setupDatePicker(context: Context, year: Int, month: Int, day: Int, minDate: Calendar) {
        datePickerDialog =
                DatePickerDialog(context, R.style.MelveRia_DatePicker, this, year, month, day)
        val titleView = View.inflate(context, R.layout.view_dob_title, null)
        datePickerDialog.setCustomTitle(titleView)
        datePickerDialog.datePicker.calendarViewShown = false
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
    }

    /**
     * monthOfYear is zero-based, so it is shifted up by one and padded when it is below 9. For
     * example, monthOfYear 8 and dayOfMonth 5 give "09-05-" followed by the year, the same
     * MM-dd-yyyy shape that convertDateFormat parses.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dob =
            (if (monthOfYear < 9) "0${monthOfYear.plus(1)}" else monthOfYear.plus(1).toString()) +
                "-" +
                (if (dayOfMonth < 10) "0${dayOfMonth}" else dayOfMonth.toString()) +
                "-${year.toString()}"
        setDate(dob)
    }

    fun showDatePicker(context: Context) {
        // The buttons are recolored only after show(), because the dialog's buttons are only
        // available once it has been shown.
        datePickerDialog.show()
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(context, R.color.oh_blue)
        )
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(context, R.color.oh_blue)
        )
    }

    interface DatePickerMarker
}
