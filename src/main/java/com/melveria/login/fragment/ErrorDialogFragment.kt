/*
 * Shows a modal error dialog whose message, button label and optional title come from the argument
 * bundle built by newInstance. The views are looked up in onViewCreated and then filled by
 * bindArguments. If the bundle lacks the message or the button text, the dialog dismisses itself
 * instead. The action button only runs onActionClick, which does not dismiss, while the close
 * button runs its callback and then dismisses.
 */
package com.melveria.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melveria.core.util.PresentationUtil
import com.melveria.login.R

class ErrorDialogFragment : DialogFragment() {

    lateinit var actionButton: Button
    lateinit var closeButton: ImageButton
    lateinit var dialogMessageTextView: TextView
    lateinit var dialogTitleTextView: TextView

    /**
     * The default is a no-op. The listener reads this property at click time, so a value assigned
     * any time before the tap is the one that runs.
     */
    var onActionClick: () -> Unit = {}
    private var onCloseClick: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_patient_under_eighteen_error, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full width, with the height following the content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Disables dismissing the dialog by touching outside the dialog
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.close_button)
        dialogMessageTextView = view.findViewById(R.id.dialog_message)
        dialogTitleTextView = view.findViewById(R.id.dialog_title)
        actionButton = view.findViewById(R.id.button_center)
        // Must run after the four lookups above, because bindArguments writes to these lateinit
        // views.
        bindArguments()
    }

    private fun bindArguments() {
        // The return exits bindArguments, so a missing message or button text dismisses the dialog
        // and leaves both buttons without listeners.
        val dialogMessage = arguments?.getString(KEY_ERROR_MESSAGE) ?: run { dismiss(); return }
        val buttonText = arguments?.getString(KEY_BUTTON_TEXT) ?: run { dismiss(); return }
        // The title is optional: a missing title becomes an empty string, and PresentationUtil
        // then decides the title view's visibility from it.
        val dialogTitle = arguments?.getString(KEY_ERROR_TITLE) ?: ""

        dialogMessageTextView.text = dialogMessage
        actionButton.text = buttonText
        dialogTitleTextView.text = dialogTitle

        dialogTitleTextView.visibility = PresentationUtil.stringVisibility(dialogTitle)

        actionButton.setOnClickListener(::onActionClicked)

        closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onActionClicked(view: View) {
        onActionClick()
    }

    private fun onCloseClicked(view: View) {
        onCloseClick()
        // The callback runs before the dialog is dismissed.
        dismiss()
    }

    companion object {
        // fragment arguments
        private const val KEY_ERROR_MESSAGE = "arg_error_message"
        private const val KEY_BUTTON_TEXT = "arg_button_text"
        private const val KEY_ERROR_TITLE = "arg_error_title"

        /**
         * errorTitle may be empty. errorMessage and buttonText must reach the bundle, or
         * bindArguments dismisses the dialog.
         */
        fun newInstance(errorMessage: String, buttonText: String, errorTitle: String): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            val bundle = Bundle()

            bundle.apply {
                putString(KEY_ERROR_MESSAGE, errorMessage)
                putString(KEY_BUTTON_TEXT, buttonText)
                putString(KEY_ERROR_TITLE, errorTitle)
            }

            fragment.arguments = bundle
            return fragment
        }
    }
}
