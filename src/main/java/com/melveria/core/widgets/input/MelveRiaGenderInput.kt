/*
 * A gender picker built from an inflated layout holding a spinner and an error label, where the
 * first entry of the options string array serves as a placeholder. The adapter greys out that
 * placeholder and disables it in the dropdown. validate treats it as no choice, and
 * getSelectedValue returns null for it. setError switches the label, the spinner background and
 * highestInvalidView together, and picking any item clears the error.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melveria.core.R

class MelveRiaGenderInput(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), Validatable {

    val view: View = inflate(context, R.layout.view_gender_select, this)
    val genderSpinner: Spinner = view.findViewById(R.id.spinner_gender)
    val errorTextView: TextView = view.findViewById(R.id.text_view_error)
    /**
     * Holds this view while the error is shown and null otherwise, so callers can find the invalid
     * input.
     */
    override var highestInvalidView: View? = null

    init {
        genderSpinner.adapter = GenderAdapter()
        setupItemSelectedListener()
    }

    private fun setupItemSelectedListener() {
        genderSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Any selection clears the error state, whatever item was picked.
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) = setError(false)

            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }
    }

    override fun validate(): Boolean {
        // Compares the selected string with entry 0 of the array, so while the placeholder is
        // selected this is false and the error is shown.
        val selectionValid = genderSpinner.selectedItem != context.resources.getStringArray(R.array.input_gender_options)[0]
        setError(!selectionValid)
        return selectionValid
    }


    fun getSelectedValue(): String? {
        // Position 0 is the placeholder, so only positions from 1 upward return an entry; for
        // example, position 2 returns the third string.
        return if (genderSpinner.selectedItemPosition > 0) {
            context.resources.getStringArray(R.array.input_gender_options)[genderSpinner.selectedItemPosition]
        } else {
            null
        }
    }

    private inner class GenderAdapter : ArrayAdapter<String>(
        context,
        R.layout.view_spinner_item,
        context.resources.getStringArray(R.array.input_gender_options)
    ) {
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
            if (position == 0) {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.oh_hint_text))
            } else {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
            }
            return view
        }

        /**
         * Disabling position 0 keeps the placeholder from being picked again from the dropdown.
         */
        override fun isEnabled(position: Int): Boolean {
            return when (position) {
                0 -> false
                else -> super.isEnabled(position)
            }
        }
    }

    fun setError(display: Boolean) {
        when (display) {
            true -> {
                errorTextView.visibility = View.VISIBLE
                genderSpinner.background =
                    context.getDrawable(R.drawable.background_spinner_error)
                highestInvalidView = this
            }
            else -> {
                errorTextView.visibility = View.GONE
                genderSpinner.background = context.getDrawable(R.drawable.background_spinner)
                highestInvalidView = null
            }
        }
    }

}
