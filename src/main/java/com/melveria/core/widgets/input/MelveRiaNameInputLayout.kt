/*
 * Groups first, middle and last name inputs inflated from one layout and validates them together.
 * validate() returns the overall result and sets highestInvalidView to the label of the topmost
 * invalid field, checked in first, middle, last order, or to null when all pass.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.melveria.core.R

class MelveRiaNameInputLayout(
    context: Context, attributeSet: AttributeSet
): LinearLayout(context, attributeSet), Validatable {
    override var highestInvalidView: View? = null

    val view = inflate(context, R.layout.view_name_input_layout, this)
    val firstNameInput = view.findViewById<MelveRiaInput>(R.id.input_first_name)
    val middleNameInput = view.findViewById<MelveRiaInput>(R.id.input_middle_name)
    val lastNameInput = view.findViewById<MelveRiaInput>(R.id.input_last_name)

    val firstName : String
    get() = firstNameInput.value

    val middleName : String
        get() = middleNameInput.value

    val lastName : String
        get() = lastNameInput.value

    override fun validate(): Boolean {
        // A field that held focus runs its focus-loss type validation when focus is cleared, so
        // hasError() below also sees those errors.
        firstNameInput.clearFocus()
        middleNameInput.clearFocus()
        lastNameInput.clearFocus()

        // First and last name are checked separately, so a blank first name does not skip the last
        // name check and both can show the required error at once. The middle name is optional and
        // fails only when an error is already set on it.
        val isFirstNameValid = firstNameInput.validateRequired() && !firstNameInput.hasError()
        val isLastNameValid = lastNameInput.validateRequired() && !lastNameInput.hasError()
        val isMiddleNameValid = !middleNameInput.hasError()
        highestInvalidView = when {
            !isFirstNameValid -> view.findViewById(R.id.text_view_first_name)
            !isMiddleNameValid -> view.findViewById(R.id.text_view_middle_name)
            !isLastNameValid -> view.findViewById(R.id.text_view_last_name)
            else -> null
        }
        return isFirstNameValid && isLastNameValid && isMiddleNameValid
    }
}
