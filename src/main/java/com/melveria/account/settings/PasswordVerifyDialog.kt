/*
 * Shows a password prompt for the user named in username, and lets the host drive progress, errors
 * and input locking through public methods. The host sets the username and the callbacks before
 * the view is created. The submit button and the keyboard's Done action both go through one
 * validation step, which passes only a non-empty password to submitCallback. Every dismissal,
 * including cancel, reaches dismissCallback through onDismiss, and dismissQuietly temporarily
 * swaps that callback for a no-op.
 */
package com.melveria.account.settings

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.melveria.account.R

class PasswordVerifyDialog : DialogFragment() {
    /**
     * Assigned in onViewCreated; calling showError, showProgress or setInputEnabled before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: FrameLayout
    lateinit var submitButton: Button
    lateinit var cancelButton: Button
    lateinit var passwordInput: TextInputLayout
    lateinit var subTitle: TextView

    private fun hideKeyboard() {
        view?.apply {
            val imeManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imeManager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    var submitCallback: (String) -> Unit = EmptyStringConsumer
    var dismissCallback: () -> Unit = DismissNoOp

    private fun submitPassword() {
        hideKeyboard()
        // Clearing focus hides the visibility toggle, so an error set below stays shown until the
        // field is focused again.
        passwordInput.clearFocus()
        // A null editText also counts as empty here, so the callback below always receives a
        // non-empty string.
        if (passwordInput.editText?.text.isNullOrEmpty()) {
            showError(getString(R.string.required_field))
            return
        }
        submitCallback(passwordInput.editText?.text?.toString().orEmpty())
    }

    private fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus clears any earlier error, so the user can type again without a stale
        // message.
        if (hasFocus) {
            passwordInput.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            passwordInput.isErrorEnabled = false
        } else {
            passwordInput.endIconMode = TextInputLayout.END_ICON_NONE
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Done so the keyboard does not apply its own default; other
        // actions fall through.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword()
            return true
        }
        return false
    }

    private fun bindClickListeners() {
        submitButton.setOnClickListener { onSubmitClicked(it) }
        cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onSubmitClicked(v: View) {
        submitPassword()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    fun showError(errorMessage: String) {
        // The rejected text is wiped, so the user starts the next attempt from an empty field.
        passwordInput.editText?.setText("")
        passwordInput.error = errorMessage
        passwordInput.isErrorEnabled = true
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Locks the field and the submit button once a password has been accepted, so it is not
     * submitted twice; cancel stays available.
     */
    fun setInputEnabled(enabled: Boolean) {
        passwordInput.isEnabled = enabled
        submitButton.isEnabled = enabled
    }

    /**
     * Read only once, in onViewCreated, so changes made after the view exists do not update the
     * subtitle.
     */
    var username: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog's theme must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.passwordDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_verify_password,
            container,
            false
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's dismissal handling for every dismissal path, including the
        // cancel button.
        dismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.password_dialog_loader)
        submitButton = view.findViewById(R.id.password_dialog_positive_button)
        cancelButton = view.findViewById(R.id.password_dialog_negative_button)
        passwordInput = view.findViewById(R.id.input_layout_password)
        passwordInput.editText?.setOnFocusChangeListener { view, hasFocus ->
            onFocusChange(view, hasFocus)
        }
        passwordInput.editText?.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
        subTitle = view.findViewById(R.id.text_view_sub_title)
        // The username is formatted into the subtitle string resource.
        subTitle.text = getString(R.string.password_dialog_username, username)
        bindClickListeners()
    }

    // Without the callback, the dismiss callback is suppressed for this one dismissal.
    fun dismissQuietly(withCallback: Boolean) {
        // Kept so the host's callback can be restored after the call to dismiss() below.
        val originalCallback = dismissCallback
        if (!withCallback) {
            dismissCallback = EmptyAction
        }
        dismiss()
        if (!withCallback) {
            dismissCallback = originalCallback
        }
    }
}
