/*
 * Combines a title label and a MelveRiaInput, inflated from view_app_feedback_input, into one
 * validatable row. Validation uses the input's required check, and when it fails the title is the
 * view to report. getValue and setValue go straight to the input, so the input holds the current
 * text.
 */
package com.melveria.feedback.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melveria.core.widgets.input.MelveRiaInput
import com.melveria.core.widgets.input.Validatable
import com.melveria.feedback.R

class MelveRiaAppFeedbackInput (context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),Validatable {
    override var highestInvalidView: View? = null
    val view: View
    val title: TextView
    val input: MelveRiaInput
    private var value: String

    init {
        view = inflate(context, R.layout.view_app_feedback_input, this)
        title = view.findViewById(R.id.app_feedback_title)
        input = view.findViewById(R.id.app_feedback_input)
        value = input.value
    }

    /**
     * highestInvalidView becomes the title on failure and is cleared to null on success, so an
     * earlier failed check does not linger.
     */
    override fun validate(): Boolean {
        var isValid = input.validateRequired()
        highestInvalidView = if (!isValid) title else null
        return isValid
    }

    /**
     * Reads from the input itself, which setValue fills.
     */
    fun getValue(): String = input.value

    fun setValue (value : String){
        this.value = value
        input.value = value
    }
}
