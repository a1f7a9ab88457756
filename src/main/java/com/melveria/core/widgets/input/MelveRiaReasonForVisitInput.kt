/*
 * Wraps one required reason input under a title view. validate() fails only on blank text and then
 * sets highestInvalidView to the title.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melveria.core.R

class MelveRiaReasonForVisitInput(
    context: Context, attributeSet: AttributeSet
): LinearLayout(context, attributeSet), Validatable {
    override var highestInvalidView: View? = null

    val view = inflate(context, R.layout.view_reason_for_visit, this)

    val input = view.findViewById<MelveRiaInput>(R.id.input_feedback)
    val title = view.findViewById<TextView>(R.id.text_view_reason_visit)

    override fun validate(): Boolean {
        // Only blank text fails here, and validateRequired also shows the required-field error on
        // the input. Errors left by type validation do not affect the result.
        val isValid = input.validateRequired()
        if (!isValid) {
            // highestInvalidView points at the title while the field is invalid and is
            // cleared on success.
            highestInvalidView = title
        } else {
            highestInvalidView = null
        }
        return isValid
    }
}
