/*
 * Shows an empty-schedule message with an optional action button and divider on a gray background,
 * configured from XML attributes or at runtime. The init block inflates the layout into the view
 * itself, binds the three child views, then reads the styled attributes and assigns them through
 * the public properties. The setters store each value and push it straight into the matching child
 * view.
 */
package com.melveria.schedulecomponents.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melveria.schedulecomponents.R

class NoAppointmentsView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    /**
     * The initializer writes the backing field directly and skips the setter, so the setter, which
     * needs errorTextView, first runs in init after the views are bound.
     */
    var errorText = ""
        set(value) {
            field = value
            errorTextView.text = value
        }

    var actionButtonEnabled = true
        set(value) {
            field = value
            // GONE rather than INVISIBLE, so the hidden button and divider take no space in the
            // layout.
            if (value) {
                actionButtonView.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
            } else {
                actionButtonView.visibility = View.GONE
                divider.visibility = View.GONE
            }
        }

    var actionButtonText = ""
        set(value) {
            field = value
            actionButtonView.text = value
        }

    private val errorTextView: TextView
    private val actionButtonView: TextView
    private val divider: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_appointments, this, true)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.alert_background_gray))

        errorTextView = findViewById(R.id.text_view_sub_title)
        actionButtonView = findViewById(R.id.text_view_button_action)
        divider = findViewById(R.id.divider)

        val styledAttributes = context.obtainStyledAttributes(attributes, R.styleable.NoAppointmentsView)
        try {
            errorText = styledAttributes.getString(R.styleable.NoAppointmentsView_appointmentError) ?: ""
            actionButtonEnabled = styledAttributes.getBoolean(R.styleable.NoAppointmentsView_appointmentEnableActionButton, true)
            // Falls back to a string resource when the XML leaves the label unset.
            actionButtonText = styledAttributes.getString(R.styleable.NoAppointmentsView_appointmentActionButtonText) ?: context.getString(R.string.appointment_error_call)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            styledAttributes.recycle()
        }
    }
}
