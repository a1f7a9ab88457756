package com.melveria.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.melveria.core.R
import com.melveria.core.util.dpToPxInt
import com.melveria.core.widgets.button.PrimaryButton

/**
 * Two-button question dialog whose title, body and button labels come from the arguments bundle
 * that create builds. onCreateView inflates the base layout and appends a button row picked by
 * buttonFormat, and onViewCreated then binds the views, fills in the text and wires the clicks.
 * Each button calls its own callback property before dismissing, and the close button dismisses
 * without calling either one.
 */
open class QuestionDialogFragment : DialogFragment() {
    /**
     * The title, body and close views are bound in onViewCreated, and the two buttons in
     * createPositiveNegativeButtons, so reading any of them before the view exists throws.
     */
    lateinit var titleTextView: TextView
    lateinit var bodyTextView: TextView
    lateinit var leftButton: Button
    lateinit var rightButton: Button
    lateinit var closeButton: ImageButton

    /**
     * Enum class to define different button formats for the dialog.
     */
    enum class ButtonFormat {
        POSITIVE_NEGATIVE
    }

    /**
     * Open, so a subclass can pick the format, and the when below has to handle every value.
     */
    open val buttonFormat: ButtonFormat = ButtonFormat.POSITIVE_NEGATIVE

    /**
     * These default to doing nothing and can be replaced any time before the user taps.
     */
    var onLeftClick: (View) -> Unit = {}
    var onRightClick: (View) -> Unit = {}

    /**
     * requireArguments throws if no arguments were set, which create always does, and a missing
     * key leaves the text null.
     */
    private fun populateText() = with(requireArguments()) {
        titleTextView.text = getString(ARG_TITLE)
        bodyTextView.text = getString(ARG_BODY)
    }

    private fun createButtonsForFormat(): View {
        return when (buttonFormat) {
            ButtonFormat.POSITIVE_NEGATIVE -> createPositiveNegativeButtons()
        }
    }

    private fun createPositiveNegativeButtons(): View {
        // With weightSum 2 and weight 1 on each button, each gets half the row width inside the
        // 16dp padding.
        val layout = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            weightSum = 2f
            val padding = requireContext().dpToPxInt(16)
            setPadding(padding, padding, padding, padding)
        }

        // Both buttons share these layout params, so each ends up with both margins.
        val buttonParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )

        // The ContextThemeWrapper gives the button the ButtonPrimary style when it is created.
        val leftButton = PrimaryButton(ContextThemeWrapper(requireContext(), R.style.ButtonPrimary)).apply {
            layoutParams = buttonParams.apply {
                marginEnd = requireContext().dpToPxInt(4)
            }
            text = requireArguments().getString(ARG_LEFT_BUTTON_TEXT)
            id = R.id.question_button_left
        }

        val rightButton = PrimaryButton(ContextThemeWrapper(requireContext(), R.style.ButtonPrimary)).apply {
            layoutParams = buttonParams.apply {
                marginStart = requireContext().dpToPxInt(4)
            }
            text = requireArguments().getString(ARG_RIGHT_BUTTON_TEXT)
            id = R.id.question_button_right
        }

        layout.addView(leftButton)
        layout.addView(rightButton)
        // The locals shadow the fields of the same name, hence the explicit this.
        this.leftButton = leftButton
        this.rightButton = rightButton
        return layout
    }

    private fun setupClickListeners() {
        // The callback runs before dismiss, while the dialog is still showing.
        leftButton.setOnClickListener {
            onLeftClick(it)
            dismiss()
        }
        rightButton.setOnClickListener {
            onRightClick(it)
            dismiss()
        }
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 keeps DialogFragment's default theme for STYLE_NORMAL.
        setStyle(STYLE_NORMAL, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root layout has to be a LinearLayout for the cast, and the button row is added after
        // its inflated children.
        val root = inflater.inflate(R.layout.fragment_question_dialog, container, false) as LinearLayout
        root.addView(createButtonsForFormat())
        return root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists: full width, height fitted to content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A tap outside does not close the dialog, so only a button or the close control ends it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.dialog_title)
        bodyTextView = view.findViewById(R.id.dialog_message)
        closeButton = view.findViewById(R.id.close_button)
        // By now onCreateView has built both buttons, so setupClickListeners can reach them.
        populateText()
        setupClickListeners()
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_BODY = "arg_body"
        private const val ARG_LEFT_BUTTON_TEXT = "arg_left_button_text"
        private const val ARG_RIGHT_BUTTON_TEXT = "arg_right_button_text"

        /**
         * Creates a [QuestionDialogFragment] with the given texts as its arguments.
         */
        fun create(title: String, body: String, leftButtonText: String, rightButtonText: String): QuestionDialogFragment {
            // The keys are private, so create is the only way to build the bundle the dialog
            // reads.
            val bundle = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_BODY, body)
                putString(ARG_LEFT_BUTTON_TEXT, leftButtonText)
                putString(ARG_RIGHT_BUTTON_TEXT, rightButtonText)
            }
            val dialog = QuestionDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }
}
