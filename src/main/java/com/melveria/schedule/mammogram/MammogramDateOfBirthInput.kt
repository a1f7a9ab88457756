/*
 * Adds an age rule to the base date-of-birth input: the keyboard shows a Done action, the date
 * picker opens on a date forty years back, and the entered value is checked against a forty-year
 * minimum.
 */
package com.melveria.schedule.mammogram

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import com.melveria.core.util.ValidationUtil2
import com.melveria.core.widgets.input.MelveRiaDobInput
import java.util.Calendar

class MammogramDateOfBirthInput
    (
        context: Context,
        attributeSet: AttributeSet
) : MelveRiaDobInput(context, attributeSet) {

    init {
        input.textInputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    // Must stay between the two init blocks: Kotlin runs initializers in source order, and the
    // second block reads this value.
    val initialDate: Calendar = calendarUtil.getCalendarWithYearOffset(-40)

    init {
        // default the initial date to 40 years ago
        setupDatePicker(context,
                initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH),
                minDate)
    }

    fun isDobValid(): Boolean {
        // The answer comes only from ValidationUtil2 applied to the raw text value, not from the
        // picker's state.
        return ValidationUtil2.isAtLeast40Years(input.value)
    }
}
