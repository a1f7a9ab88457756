package com.melveria.schedulecomponents.preschedule.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.melveria.schedulecomponents.R

/**
 * Dialog fragment that displays a [ViewPager2] of questions.
 *
 * Flow control is managed via [QuestionAdapter]:
 * - NEXT advances the pager.
 * - CLOSE notifies the host and dismisses the dialog.
 */
class QuestionsDialogFragment : DialogFragment(), QuestionAdapter.DismissListener,
    QuestionAdapter.NextListener {

    private lateinit var viewPager: ViewPager2

    /** Provided by the host; list of questions to display. */
    lateinit var questions: List<Question>

    /** Whether to show a (current/total) question index in the header UI. */
    var enableQuestionIndex: Boolean = true

    /**
     * Callback invoked when the dialog is closed by the user.
     *
     * @param Int The current pager index.
     * @param Question The currently displayed question.
     */
    var onDismissed: (Int, Question) -> Unit = { _, _ -> }

    /** Whether the dialog fills the screen's height instead of wrapping its content. */
    var fullScreen: Boolean = false

    /** Whether each question shows its close button. */
    var showCloseButton: Boolean = true

    /** The host's choices that the questions were built from. */
    var questionOptions: Any? = null

    /** Binds the questions again, after the host changed what they show. */
    fun refreshQuestions() {
        viewPager.adapter?.notifyDataSetChanged()
    }


    override fun onNext() {
            // Swiping is disabled, so this is the only way forward. On the last page the index is
            // beyond the end; ViewPager2 clamps it, so nothing moves.
            viewPager.setCurrentItem(viewPager.currentItem + 1, false)
    }

    /**
     * Notifies the host with the current pager index and question,
     * then dismisses the dialog.
     */
    override fun onDismiss() {
        // Reports the page the user is on, so questions must not be empty when close is tapped.
        onDismissed.invoke(viewPager.currentItem, questions[viewPager.currentItem])
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_questions_dialog, container, false)

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.view_pager)
        // The user moves between pages only through answer buttons, so each question is answered
        // in order.
        viewPager.setUserInputEnabled(false)
        // questions must be assigned before the view is created; reading an unset lateinit here
        // throws.
        val questionAdapter = QuestionAdapter(questions, enableQuestionIndex)
        // This fragment serves as both listeners, so the adapter's next and close actions drive
        // this pager and dialog.
        questionAdapter.showCloseButton = showCloseButton
        questionAdapter.nextListener = this
        questionAdapter.dismissListener = this
        viewPager.adapter = questionAdapter
    }
}
