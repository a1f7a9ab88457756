/*
 * Shows a one-button statement dialog whose message, button label and optional title come from
 * fragment arguments filled by create. onViewCreated looks up the views and then calls
 * populateViews, which fills them or dismisses when required text is missing. The action button
 * only runs onActionClick and leaves the dialog open; the close button runs onCloseClick and then
 * dismisses.
 */
package com.melveria.schedulecomponents.preschedule.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melveria.core.util.PresentationUtil
import com.melveria.schedulecomponents.R

class StatementDialogFragment: DialogFragment() {
    lateinit var closeButton: ImageButton
    lateinit var dialogMessageTextView: TextView
    lateinit var dialogTitleTextView: TextView
    lateinit var actionButton: Button

    var onActionClick: () -> Unit = {}
    var onCloseClick: () -> Unit = {}


    companion object Factory {

        private const val ARG_ERROR_TITLE = "arg_error_title"
        private const val ARG_ERROR_MESSAGE = "arg_error_message"
        private const val ARG_BUTTON_TEXT = "arg_button_text"

    /**
     * Values go into the arguments Bundle, while the two callbacks are plain properties the host
     * must assign. errorTitle defaults to an empty string, which populateViews passes to
     * stringVisibility to set the title's visibility.
     */
    fun create(errorMessage: String, buttonText: String, errorTitle: String = ""): StatementDialogFragment =
        StatementDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ERROR_MESSAGE, errorMessage)
                putString(ARG_BUTTON_TEXT, buttonText)
                putString(ARG_ERROR_TITLE, errorTitle)
            }
        }
    }

    private fun populateViews() {
        val errorMessage = arguments?.getString(ARG_ERROR_MESSAGE)
        // A missing message or button text dismisses the dialog before any text or click listener
        // is set.
        if(errorMessage == null) {
            dismiss()
            return
        }

        val buttonText = arguments?.getString(ARG_BUTTON_TEXT)
        if(buttonText == null) {
            dismiss()
            return
        }

        // A missing title is treated like an empty one rather than dismissing.
        val errorTitle = arguments?.getString(ARG_ERROR_TITLE) ?: ""

        dialogMessageTextView.text = errorMessage
        actionButton.text = buttonText
        dialogTitleTextView.text = errorTitle
        dialogTitleTextView.visibility = PresentationUtil.stringVisibility(errorTitle)

        actionButton.setOnClickListener {
            onActionClick.invoke()
        }
        closeButton.setOnClickListener {
            onCloseClick.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_question_error, container, false)

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.close_button)
        dialogMessageTextView = view.findViewById(R.id.dialog_message)
        dialogTitleTextView = view.findViewById(R.id.dialog_title)
        actionButton = view.findViewById(R.id.button_center)
        // Must come after the four findViewById calls, because populateViews reads those lateinit
        // fields.
        populateViews()
    }
}
