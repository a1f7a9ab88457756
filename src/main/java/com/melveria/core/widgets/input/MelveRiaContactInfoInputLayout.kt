/*
 * Groups phone and email inputs into one validatable block. The phone field is formatted as it is
 * typed by a PhoneNumberFormattingTextWatcher attached in init. validate clears focus from both
 * inputs, requires each to have a value and no existing error, and records the label of the first
 * failing field in highestInvalidView.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melveria.core.R

class MelveRiaContactInfoInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
): LinearLayout(context, attributeSet), Validatable {

    private val logTag = "MelveRiaContactInfoIn"
    override var highestInvalidView: View? = null

    val view: View = View.inflate(context, R.layout.view_contact_info_layout, this)

    val phoneInput   : MelveRiaInput = view.findViewById(R.id.input_phone)
    val phoneSubText : TextView = view.findViewById(R.id.phone_sub_text)

    val emailInput   : MelveRiaInput = view.findViewById(R.id.input_email)
    val emailSubText : TextView = view.findViewById(R.id.email_sub_text)

    val email: String get() = emailInput.value
    val phoneNumber: String get() = phoneInput.value

    init {
        // The watcher formats by the country of the default locale at the moment it is created.
        phoneInput.textInputEditText
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    override fun validate(): Boolean {
        phoneInput.clearFocus()
        emailInput.clearFocus()

        val validPhone = phoneInput.validateRequired() && !phoneInput.hasError()
        val validEmail = emailInput.validateRequired() && !emailInput.hasError()

        // Phone is checked first, so it wins when both fields fail.
        highestInvalidView = when {
            !validPhone -> view.findViewById(R.id.text_view_phone)
            !validEmail -> view.findViewById(R.id.text_view_email)
            else -> null
        }

        return validPhone && validEmail
    }

    fun setFilter(type: String) {
        Log.d(logTag, "setFilter: Checking the type" + type)
    }

}
