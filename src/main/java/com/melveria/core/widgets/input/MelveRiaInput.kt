package com.melveria.core.widgets.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.melveria.core.R
import com.melveria.core.util.ValidationUtil2

/**
 * A custom text input component that wraps a Material TextInputLayout and TextInputEditText
 * with additional features including integrated validation, customizable hint behavior, and icon management.
 *
 * This component simplifies common input patterns and adds validation capabilities directly into the
 * input field while maintaining proper state preservation across configuration changes.
 */
class MelveRiaInput
@JvmOverloads
constructor(
    context: Context,
    val attributeSet: AttributeSet?,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val androidNamespace = "http://schemas.android.com/apk/res/android"

    /**
     * Enum defining the available validation types for the input component.
     */
    enum class ValidationType {
        NAME,
        MIDDLE_NAME,
        ADDRESS,
        PHONE_NUMBER,
        CITY,
        ZIP,
        NONE,
        EMAIL,
        DATE;

        companion object {
            /**
             * Maps the integer stored for the validationType XML attribute to a type; the order
             * here must match the attribute's enum values. Any unknown value falls back to NONE,
             * so validation is skipped instead of failing.
             */
            fun fromValue(value: Int) = when (value) {
                0 -> NAME
                1 -> MIDDLE_NAME
                2 -> ADDRESS
                3 -> PHONE_NUMBER
                4 -> CITY
                5 -> ZIP
                6 -> NONE
                7 -> EMAIL
                8 -> DATE
                else -> NONE
            }
        }
    }

    val view: View = inflate(context, R.layout.view_ohio_health_input, this)

    // The inflated layout must have a TextInputLayout as its first child, holding a
    // TextInputEditText; otherwise these casts throw while the view is being built.
    val textInputLayout = getChildAt(0) as TextInputLayout
    val textInputEditText = textInputLayout.editText as TextInputEditText
    lateinit var validation: ValidationType
    var showTopHint: Boolean = true
    var iconStartInactive: Drawable? = null
    var iconStart: Drawable? = null
    var clearIcon: Drawable? = null
    var onFocusChangeCallback: ((isFocused: Boolean) -> Unit)? = null
    var showClear = false
    var hint: String? = ""
    var text: String? = ""

    /**
     * Gets or sets the text content of the input field.
     * @return The current text or empty string if null
     */
    var value: String
        get() = textInputEditText.text?.toString() ?: ""
        set(value) {
            textInputEditText.setText(value)
        }

    /**
     * Gets or sets whether the input is limited to a single line.
     * @return true if single line mode is enabled, false otherwise
     */
    var singleLine: Boolean
        get() = textInputEditText.maxLines == 1
        set(value) {
            if (value) {
                textInputEditText.maxLines = 1
            } else {
                textInputEditText.maxLines = 100
            }
        }

    /**
     * Sets the maximum length of the input text.
     * Updates the input filters to enforce the length limit.
     */
    var maxLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            textInputEditText.filters = arrayOf(InputFilter.LengthFilter(value))
        }

    /**
     * Gets or sets the number of lines displayed in the input field.
     * @return The current number of lines
     */
    var lines: Int
        get() = textInputEditText.maxLines
        set(value) {
            textInputEditText.setLines(value)
        }

    init {
        // Fresh ids are generated for the inner views, so several instances in one screen keep
        // their saved states apart.
        textInputEditText.id = View.generateViewId()
        textInputLayout.id = View.generateViewId()
        // Attributes must be loaded before the hint and icons below are applied, because they read
        // showTopHint, hint and iconStartInactive.
        loadAttributes()
        if (showTopHint) {
            textInputLayout.hint = hint
        } else {
            restoreHint()
        }
        textInputEditText.ellipsize = TextUtils.TruncateAt.END
        textInputEditText.setOnFocusChangeListener(::onFocusChanged)

        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit removes the shown error, so a message from the last validation never
                // outlives the text it was about.
                clearError()
            }
        })
        textInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconStartInactive,
            null,
            null,
            null
        )
    }

    /**
     * Handles focus change events for the input field.
     * Updates icon states, restores the hint when empty, and triggers validation when focus is lost.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        onFocusChangeCallback?.invoke(hasFocus)
        // When the floating hint is turned off, the in-box hint is put back whenever the field is
        // blank, including after focus is gained.
        if (!showTopHint && value.isBlank()) {
            restoreHint()
        }
        if (!hasFocus) {
            if (showClear) {
                showInactiveIcon()
            }
            // Validation runs only on blur, and clearError runs on focus, so errors are only
            // visible while the field is not being edited.
            validateByType(validation)
        } else {
            if (showClear) {
                showClearIcon()
            }
            clearError()
        }
    }

    /**
     * Loads custom attributes from XML and applies them to the component.
     */
    private fun loadAttributes() {
        // Obtain styled attributes from the theme
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.MelveRiaInput,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // A default of 6 maps to NONE. Assigning validation here is required, since it is
                // lateinit and read on every focus loss.
                validation = ValidationType.fromValue(getInteger(R.styleable.MelveRiaInput_validationType, 6))
                singleLine = getBoolean(R.styleable.MelveRiaInput_singleLine, true)
                // With no maxLength attribute, the limit is Int.MAX_VALUE, so the LengthFilter
                // never truncates.
                maxLength = getInt(R.styleable.MelveRiaInput_maxLength, Int.MAX_VALUE)
                showTopHint = getBoolean(R.styleable.MelveRiaInput_showTopHint, true)
                showClear = getBoolean(R.styleable.MelveRiaInput_showClear, false)

                clearIcon = getDrawable(R.styleable.MelveRiaInput_clearIcon)
                    ?: ContextCompat.getDrawable(context, R.drawable.ic_close_blue)

                hint = getString(R.styleable.MelveRiaInput_hintInBox)
                // Set only when the XML gives lines; setting lines after singleLine overrides its
                // maxLines, so an XML lines value wins over singleLine.
                if (hasValue(R.styleable.MelveRiaInput_lines)) {
                    lines = getInt(R.styleable.MelveRiaInput_lines, 1)
                }

                iconStart = getDrawable(R.styleable.MelveRiaInput_iconStart)

                iconStartInactive = getDrawable(R.styleable.MelveRiaInput_iconStartInactive)

                applyInputType()
            } finally {
                // The TypedArray is recycled even if a read throws, so it is always returned to
                // the pool.
                recycle()
            }
        }
    }

    private fun applyInputType() {
        // Reads android:inputType straight from the raw attributes. 1 is the plain-text class, and
        // it is used when the attribute or attribute set is missing.
        textInputEditText.inputType =
            attributeSet?.getAttributeIntValue(androidNamespace, "inputType", 1) ?: 1
    }

    private fun onClearTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP && isTouchOnClearIcon(motionEvent.x)) {
            value = ""
            if (!showTopHint) {
                restoreHint()
            }
        }
        // Returns false so the touch still reaches the EditText, keeping cursor placement and
        // focus working after a clear.
        return false
    }

    private fun ignoreTouch(view: View, motionEvent: MotionEvent) = false

    private fun isTouchOnClearIcon(x: Float): Boolean {
        // Index 2 is the right or end compound drawable; with no icon, its width counts as 0, so
        // no touch within the field satisfies the check.
        val clearIcon = textInputEditText.compoundDrawables.getOrNull(2)
        // Compares the X of the touch within the field with the field's width. For example, with
        // width = 1000 and a 48px icon, a touch at x 960 counts as a tap on the clear icon.
        val rightDrawableEnd = textInputEditText.width - (clearIcon?.intrinsicWidth ?: 0)
        return x >= rightDrawableEnd
    }

    /**
     * Preserves the input text and error across configuration changes like screen orientation.
     */
    override fun onSaveInstanceState(): Parcelable {
        // A missing error is saved as an empty string, which restore treats as having no error.
        return SavedState(value, textInputLayout.error?.toString() ?: "", super.onSaveInstanceState())
    }

    /**
     * Restores all saved input state after configuration changes.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            // The parent state is restored first, so the text and error set afterward take
            // precedence.
            super.onRestoreInstanceState(state.originalState)
            value = state.textValue
            if (!state.errorText.isNullOrBlank()) {
                // Goes through setError, so the error colour, and the hint clearing when
                // showTopHint is false, are applied again.
                setError(state.errorText)
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Shows the clear icon and configures click behavior.
     * The icon appears on the right side of the input field.
     * When clicked, it clears the input and optionally restores the hint.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showClearIcon() {
        textInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconStart,
            null,
            clearIcon,
            null
        )
        // The touch listener is attached only while the clear icon is shown; showInactiveIcon
        // swaps it for one that ignores touches.
        textInputEditText.setOnTouchListener(::onClearTouch)
    }

    /**
     * Shows the inactive icon and disables touch listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showInactiveIcon() {
        textInputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconStartInactive,
            null,
            null,
            null
        )
        textInputEditText.setOnTouchListener(::ignoreTouch)
    }

    /**
     * Validates the input against any required field rules.
     * @return true if validation passes, false otherwise
     */
    fun validateRequired(): Boolean {
        // Blank input made only of whitespace also counts as missing.
        return if (value.isBlank()) {
            setError(context.getString(R.string.required_field))
            false
        } else {
            true
        }
    }

    /**
     * Checks if the input has an error.
     * @return true if there is an error, false otherwise
     */
    fun hasError() = textInputLayout.isErrorEnabled

    /**
     * Validates the input based on the specified validation type.
     * Only performs validation if the input is not empty.
     */
    fun validateByType(type: ValidationType = validation) {
        // Blank input is never validated here, so optional fields pass; required checks belong to
        // validateRequired.
        if (value.isNotBlank()) {
            when (type) {
                ValidationType.NAME -> validateName()
                ValidationType.MIDDLE_NAME -> validateMiddleName()
                ValidationType.ADDRESS -> validateAddress()
                ValidationType.PHONE_NUMBER -> validatePhone()
                ValidationType.CITY -> validateCity()
                ValidationType.ZIP -> validateZip()
                ValidationType.EMAIL -> validateEmail()
                ValidationType.DATE -> validateDate()
                else -> {}
            }
        }
    }

    /**
     * Sets an error message on the input field.
     * Appends to any existing error message if one is present.
     * @param errorMessage The error message to display
     */
    fun setError(errorMessage: String) {
        // With showTopHint off, the in-box hint is removed so it doesn't sit beside the error.
        if (!showTopHint) {
            clearHint()
        }
        textInputLayout.isErrorEnabled = true
        textInputLayout.setErrorTextColor(ContextCompat.getColorStateList(context, R.color.oh_red))
        // Messages accumulate one per line, and a message already contained in the current error
        // is not added again. For example, a name with digits that is longer than 40 characters
        // shows both messages.
        if (textInputLayout.error.isNullOrBlank()) {
            textInputLayout.error = errorMessage
        } else if (textInputLayout.error?.contains(errorMessage) == false) {
            textInputLayout.error = textInputLayout.error.toString() + "\n" + errorMessage
        }
    }

    /**
     * Clears any error message from the input field.
     */
    fun clearError() {
        textInputLayout.isErrorEnabled = false
        // Setting the error to an empty string, not null, still counts as blank for the
        // isNullOrBlank checks in setError.
        textInputLayout.error = ""
    }

    /**
     * Validates that the input contains only valid name characters.
     */
    private fun validateName() {
        if (!ValidationUtil2.isValidName(value)) {
            setError(context.getString(R.string.input_name_error_numbers))
        }
        // Length is checked separately from the character check, so both errors can appear at
        // once.
        if (value.length > 40) {
            setError(context.getString(R.string.input_name_error_length))
        }
    }

    /**
     * Validates that the middle name input meets requirements.
     */
    private fun validateMiddleName() {
        if (value.length > 40) {
            setError(context.getString(R.string.input_name_error_length))
        }
    }

    /**
     * Validates that the address is within length limits.
     */
    private fun validateAddress() {
        if (value.length > 50) {
            setError(context.getString(R.string.input_address_error_length))
        }
    }

    /**
     * Validates that the city name contains only valid characters and meets length requirements.
     */
    private fun validateCity() {
        if (!ValidationUtil2.isValidName(value)) {
            setError(context.getString(R.string.input_city_error_numbers))
        }
        if (value.length > 40) {
            setError(context.getString(R.string.input_city_error_length))
        }
    }

    /**
     * Validates that the ZIP code is numeric and exactly 5 characters long.
     */
    private fun validateZip() {
        if (!ValidationUtil2.isNumeric(value)) {
            setError(context.getString(R.string.input_zip_error_numbers))
        }
        // A ZIP must be exactly 5 characters; for example, "4321" gives only the length error,
        // while "43a21" gives only the numeric error.
        if (value.length != 5) {
            setError(context.getString(R.string.input_zip_error_length))
        }
    }

    /**
     * Validates that the phone number is in a valid format.
     */
    private fun validatePhone() {
        if (!ValidationUtil2.isValidPhoneNumber(value)) {
            setError(context.getString(R.string.input_phone_error))
        }
    }

    /**
     * Validates that the email address is in a valid format.
     */
    private fun validateEmail() {
        if (!ValidationUtil2.isValidEmail(value)) {
            setError(context.getString(R.string.input_email_error))
        }
    }

    /**
     * Validates that the date is in a valid format.
     */
    private fun validateDate() {
        if (!ValidationUtil2.isValidDate(value)) {
            setError(context.getString(R.string.input_date_error))
        }
    }

    /**
     * Restores the hint to the input field.
     */
    fun restoreHint() {
        textInputEditText.hint = hint
    }

    /**
     * Clear the hint from the input field.
     */
    fun clearHint() {
        textInputEditText.hint = ""
    }

    /**
     * Saved state for the [MelveRiaInput] view.
     */
    class SavedState: Parcelable {

        val textValue: String
        val errorText: String?
        val originalState: Parcelable?

        constructor(textValue: String, errorText: String?, originalState: Parcelable?) {
            this.textValue = textValue
            this.errorText = errorText
            this.originalState = originalState
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.textValue)
            out.writeString(this.errorText)
            // The write order must match the read order in createFromParcel: the text, then the
            // error, then the parent state.
            out.writeParcelable(this.originalState, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false

            if (textValue != other.textValue) return false
            if (errorText != other.errorText) return false
            if (originalState != other.originalState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = textValue.hashCode()
            result = 31 * result + (errorText?.hashCode() ?: 0)
            result = 31 * result + (originalState?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SavedState(textValue=$textValue, errorText=$errorText, originalState=$originalState)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(
                        source.readString()!!,
                        source.readString(),
                        source.readParcelable(SavedState::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
