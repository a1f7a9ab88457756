package com.melveria.schedulecomponents.preschedule.questions

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melveria.core.util.PresentationUtil
import com.melveria.schedulecomponents.R

/**
 * RecyclerView adapter for displaying and paging through a list of questions.
 *
 * The adapter forwards user interactions via callbacks (`NextListener`, `DismissListener`).
 */
class QuestionAdapter(
    private val questions: List<Question>,
    private val enableQuestionIndex: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "QuestionAdapter"

    /** Whether each question shows its close button. */
    var showCloseButton: Boolean = true

    /**
     * Listener invoked when an answer button whose outcome is
     * [QuestionOutcome.Continue] is tapped.
     */
    interface NextListener {
        fun onNext()
    }

    /**
     * Listener invoked when the user closes/dismisses the question dialog.
     */
    interface DismissListener {
        fun onDismiss()
    }

    override fun getItemCount(): Int = questions.size

    /**
     * The cast is valid only because onCreateViewHolder always creates a QuestionViewHolder; a
     * second view type would need a matching branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        (holder as QuestionViewHolder).bind(question, position)
    }

    /**
     * Set by the host to advance to the next question.
     */
    var nextListener: NextListener = object : NextListener {
        override fun onNext() {}
    }

    /**
     * Set by the host; invoked when the user closes the question dialog.
     */
    var dismissListener: DismissListener = object : DismissListener {
        override fun onDismiss() {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_question, parent, false)
        return QuestionViewHolder(itemView)
    }

    /**
     * ViewHolder that displays a single [Question].
     *
     * - Binds title/body/button labels to the UI.
     * - Forwards button-click callbacks (with outcome and metadata).
     * - Invokes the adapter's `NextListener` to advance the ViewPager.
     */
    inner class QuestionViewHolder(questionView: View) : RecyclerView.ViewHolder(questionView) {
        private val questionNumberText: TextView =
            questionView.findViewById(R.id.text_view_question_number)
        private val closeButton: ImageButton = questionView.findViewById(R.id.close_button)
        private val closeWord: View = questionView.findViewById(R.id.close_word)
        private val dialogMessage: TextView = questionView.findViewById(R.id.dialog_message)
        private val dialogTitle: TextView = questionView.findViewById(R.id.dialog_title)
        private val leftButton: Button = questionView.findViewById(R.id.button_left)
        private val rightButton: Button = questionView.findViewById(R.id.button_right)

        /**
         * Binds the provided [question] at [position] to the view.
         *
         * Sets up:
         * - Optional question index label ("x / total") if enabled.
         * - Title/body/button text.
         * - Click listeners for dismiss, negative, and positive buttons.
         *
         * For both answer buttons:
         * - Triggers [NextListener.onNext] when the outcome is [QuestionOutcome.Continue].
         * - Always forwards an [QuestionAnswerListener.onAnswer] callback from the Question.
         */
        @SuppressLint("SetTextI18n")
        fun bind(question: Question, position: Int) {
            Log.d(tag,"bind: Testing the title value" + question.title)
            if (enableQuestionIndex) {
                // Shows the one-based position, so the first of three questions reads "1 / 3";
                // itemCount is the size of the questions list.
                questionNumberText.text = "${position + 1} / $itemCount"
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the header layout does
                // not shift when the index is off.
                questionNumberText.visibility = View.INVISIBLE
            }
            // The title view's visibility follows question.title, so a question can leave its
            // title out.
            dialogTitle.visibility = PresentationUtil.stringVisibility(question.title)
            dialogTitle.text = question.title
            dialogMessage.text = question.question
            leftButton.text = question.negativeButtonText
            rightButton.text = question.positiveButtonText

            closeButton.visibility = if (showCloseButton) View.VISIBLE else View.GONE
            closeWord.visibility = closeButton.visibility
            closeButton.setOnClickListener {
                dismissListener.onDismiss()
            }
            closeWord.setOnClickListener { closeButton.performClick() }

            leftButton.setOnClickListener {
                // onNext runs before the answer callback, so by the time onAnswer fires the pager
                // has already been asked to move to the next page.
                if(question.negativeButtonClickedAction is QuestionOutcome.Continue) {
                  nextListener.onNext()
                }
                // The callback fires for every outcome, including End and Error; only Continue
                // also advances the pager. A null button label is reported as "".
                question.onNegativeButtonClicked.onAnswer(position,
                    buttonType = QuestionButtonType.NEGATIVE,
                    outcome = question.negativeButtonClickedAction,
                    question = question.question,
                    answer = question.negativeButtonText ?: "")
            }

            rightButton.setOnClickListener {
                // Same order as the left button: advance first on Continue, then report the answer
                // with this button's outcome.
                if (question.positiveButtonClickedAction is QuestionOutcome.Continue) {
                    nextListener.onNext()
                }
                question.onPositiveButtonClicked.onAnswer(position,
                    buttonType = QuestionButtonType.POSITIVE,
                    outcome = question.positiveButtonClickedAction,
                    question = question.question,
                    answer = question.positiveButtonText ?: "")
            }
        }
    }
}
