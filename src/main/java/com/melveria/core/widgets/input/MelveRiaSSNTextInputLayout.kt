/*
 * Splits a social security number into three MelveRiaInput parts of 3, 2 and 4 characters and
 * joins them with dashes for checking and output. Text watchers move focus forward as each part
 * fills. Once the last part is full, it drops focus, hides the keyboard and calls onInputFinished.
 * A single focus callback shared by all parts clears errors when focus arrives and calls validate
 * when it leaves, and validate records this layout as highestInvalidView while the input fails.
 */
package com.melveria.core.widgets.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.melveria.core.R
import com.melveria.core.util.PresentationUtil

class MelveRiaSSNTextInputLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet), Validatable {

    interface InputFinishedListener {
        fun onInputFinished()
    }

    /**
     * Must be assigned before the third part reaches four characters, since that part's watcher
     * calls hideKeyboard through it.
     */
    lateinit var presentationUtil: PresentationUtil

    /**
     * Optional; it is notified each time an edit leaves the third part with exactly four
     * characters.
     */
    var onInputFinished: InputFinishedListener? = null

    private val partOneLength = 3
    private val partTwoLength = 2
    private val partThreeLength = 4
    val view: View
    // Rejects well-known invalid SSNs and all-zero groups
    private val ssnPattern =
        Regex("^(?!219-09-9999|078-05-1120)(?!000|666)[0-8][0-9]{2}-(?!00)[0-9]{2}-(?!0000)[0-9]{4}$")


    override var highestInvalidView: View? = null

    val partOneInput: MelveRiaInput
    val partTwoInput: MelveRiaInput
    val partThreeInput: MelveRiaInput

    init {
        view = inflate(context, R.layout.view_ssn_input, this)

        partOneInput = view.findViewById(R.id.input_part_one)
        partTwoInput = view.findViewById(R.id.input_part_two)
        partThreeInput = view.findViewById(R.id.input_part_three)
        addTextWatchers()

        // One lambda serves all three parts, so focus entering any part resets every part, and
        // focus leaving any part checks the whole number.
        val focusChangeCallback: (Boolean) -> Unit = { this.onFocusChange(it) }

        partOneInput.onFocusChangeCallback = focusChangeCallback
        partTwoInput.onFocusChangeCallback = focusChangeCallback
        partThreeInput.onFocusChangeCallback = focusChangeCallback
    }

    private fun onFocusChange(isFocused: Boolean) {
        if (isFocused) {
            partOneInput.restoreHint()
            partTwoInput.restoreHint()
            partThreeInput.restoreHint()

            // Errors stay cleared while the user edits and come back only from the next validate
            // call.
            partOneInput.clearError()
            partTwoInput.clearError()
            partThreeInput.clearError()
        } else {
            validate()
        }
    }


    private fun addTextWatchers() {
        partOneInput.textInputEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    // Only an exact length triggers the move, so text that jumps past three
                    // characters in one edit does not advance focus.
                    if(it.toString()?.length == partOneLength){
                        partTwoInput.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        partTwoInput.textInputEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    if(it.length == partTwoLength){
                        partThreeInput.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        partThreeInput.textInputEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    if(it.toString()?.length == partThreeLength){
                        // This branch fires on every edit that leaves exactly four characters, so
                        // deleting and retyping a digit calls onInputFinished again.
                        partThreeInput.clearFocus()
                        partThreeInput.textInputEditText.clearFocus()
                        presentationUtil.hideKeyboard()
                        onInputFinished?.onInputFinished()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    /**
     * Joins the parts as written, so blank parts give results such as "123--". The value is a
     * checked number only after validate returns true.
     */
    fun getFormattedValue(): String {
        return partOneInput.value + "-" + partTwoInput.value + "-" + partThreeInput.value
    }

    override fun validate(): Boolean {
        when {
            // Any blank part takes precedence over the format check. Only the first part shows the
            // message text; the other two get a single space as their error.
            partOneInput.value.isBlank() || partTwoInput.value.isBlank() || partThreeInput.value.isBlank() -> {
                partOneInput.setError(view.context.getString(R.string.required_field))
                partTwoInput.setError(" ")
                partThreeInput.setError(" ")
                highestInvalidView = this
                return false
            }
            // Lengths are checked before the regex. For example, "123", "45" and "6789" pass both
            // checks and return true, while "923" as the first part fails the regex because its
            // first digit must be 0 to 8.
            partOneInput.value.length != partOneLength || partTwoInput.value.length != partTwoLength || partThreeInput.value.length != partThreeLength || !getFormattedValue().matches(
                ssnPattern
            ) -> {
                partOneInput.setError(view.context.getString(R.string.input_ssn_error))
                partTwoInput.setError(" ")
                partThreeInput.setError(" ")
                highestInvalidView = this
                return false
            }
            else -> {
                // Cleared on success, so a caller reading highestInvalidView sees no stale view
                // left from an earlier failure.
                highestInvalidView = null
                return true
            }
        }

    }
}
