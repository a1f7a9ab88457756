/*
 * Shows a date-of-birth field that cannot be typed into. Tapping it opens a DatePickerDialog, and
 * the chosen date comes back as text through setDate. init disables focus on the text field,
 * applies the default range rule, attaches the click handler and builds the dialog through
 * DatePickerCallback's setupDatePicker with today's date and a floor 120 years back. validate
 * accepts a value only if the input has no existing error, is filled, parses as MM-dd-yyyy, and
 * passes ValidationUtil2.isDateInRange with minValidationDate as latestDate.
 */
package com.melveria.core.widgets.input

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melveria.core.R
import com.melveria.core.util.CalendarHelper
import com.melveria.core.util.ValidationUtil2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class MelveRiaDobInput @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
): FrameLayout(context, attributeSet), Validatable, DatePickerCallback {
    // View things
    val calendarUtil = CalendarHelper()
    val view: View  = View.inflate(context, R.layout.view_input_dob, this)
    val input: MelveRiaInput = view.findViewById(R.id.input_dob)
    val title: TextView = view.findViewById(R.id.text_view_dob)

    // Validation things
    lateinit var minValidationDate: Calendar
    lateinit var rangeValidationError: String
    override var highestInvalidView: View? = null

    // Set-up DatePicker things
    override lateinit var datePickerDialog: DatePickerDialog
    var onDateTextSetListener: DatePickerCallback.DatePickerMarker? = null
    /**
     * Picker floor of 120 years before now, computed once at construction.
     */
    protected val minDate = calendarUtil.getCalendarWithYearOffset(-120)


    init {
        input.textInputEditText.apply {
            // Because the field is not focusable, the value changes only through the picker or
            // setDate.
            setFocusable(false)
            setCursorVisible(false)
        }

        // Set range validation to default values
        setRangeValidationInfo()

        // setup date picker on the input field
        setupDatePicker()

        // initiate date-picker with default values
        setupDatePicker(
            context,
            calendarUtil.getCurrentYear(),
            calendarUtil.getCurrentMonth(),
            calendarUtil.getCurrentDay(),
            minDate
        )
    }

    /**
     * Default params set error message and validation range to MIN 0 years ago
     */
    fun setRangeValidationInfo(yearsBack: Int = 0,
                               errorMessage: String = context.getString(R.string.input_date_of_birth_error)) {
        // With yearsBack 18, this is today's date 18 years ago; the default of 0 gives today.
        minValidationDate = calendarUtil.getCalendarWithYearOffset(-yearsBack)
        rangeValidationError = errorMessage
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDatePicker() {
        input.textInputEditText
            .apply {
                setOnClickListener { view -> showDatePicker(view) }
            }
    }

    /**
     * Focus moves to the parent before the dialog opens; buttons are recolored after show because
     * getButton returns null before the dialog is created.
     */
    private fun showDatePicker(view: View) {
        (this.view.parent as ViewGroup).requestFocus()

        datePickerDialog.show()

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(context, R.color.oh_blue))
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(context, R.color.oh_blue))
    }

    override fun setDate(dateValue: String) {
        input.value = dateValue
    }

    /**
     * Validate the "dob" value is
     *   1.) filled and
     *   2.) in date range
     */
    override fun validate(): Boolean {
        // Ohio Health Inputs CAN be validated upon "error"
        if (input.hasError()) {
            // An error already on the input fails at once, without re-checking the value.
            highestInvalidView = this
            return false
        }
        input.clearFocus()
        val hasValue = input.validateRequired()
        var inDateRange = false

        // There is a value, so "in range" is evaluated
        if (input.value.isNotBlank()) {
            // Text that throws ParseException counts as out of range.
            inDateRange = try {
                val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                val date = formatter.parse(input.value)
                ValidationUtil2.isDateInRange(date, latestDate = minValidationDate.time)
            } catch (e: ParseException) {
                false
            }
        }

        // A missing value takes priority; the range error message is only set when a value exists
        // but fails the range check.
        if (!hasValue) {
            highestInvalidView = this
        } else if (!inDateRange) {
            highestInvalidView = this
            input.setError(rangeValidationError)
        } else {
            highestInvalidView = null
        }

        return (hasValue && inDateRange)
    }

    /**
     * Returns the field's raw text in whatever format setDate supplied.
     */
    override fun getSelectedDate(): String {
        return this.input.value
    }

}
