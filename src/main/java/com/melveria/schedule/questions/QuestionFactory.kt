/*
 * Builds the ordered yes/no question lists for mammogram pre-scheduling as Question objects. Each
 * one pairs its button labels with a QuestionOutcome and hands both button clicks to the same
 * caller-supplied listener. The full list asks six questions and the short list four, and both
 * start with the initial question and end with question 05. In every question the positive slot is
 * labelled No and the negative slot Yes. As a result, the Yes answer is the one that carries the
 * Error, the implants Continue or the special-assistance End.
 */
package com.melveria.schedule.questions

import android.content.Context
import com.melveria.schedule.R
import com.melveria.schedulecomponents.preschedule.questions.QuestionOutcome
import com.melveria.schedulecomponents.preschedule.questions.QuestionAnswerListener
import com.melveria.schedulecomponents.preschedule.questions.Question

/**
 * Holds the Context only to read string resources. Every call builds new Question objects, so
 * lists from separate calls share no Question instances.
 */
class QuestionFactory(private val context: Context) {
    /**
     * Read once when the factory is made and reused by every question of both lists, so the labels
     * reflect the Context's resources at that moment.
     */
    private val noLabel = context.getString(R.string.no)
    private val yesLabel = context.getString(R.string.yes)

    /**
     * List order is the order of asking: initial, 01, 02, 03, 04, 05. Answering Yes gives Error
     * "2" on the initial question, Error "1" on 01 to 03, a Continue tagged visit_type_implants on
     * 04, and an End tagged visit_type_special_assistance on 05. Answering No continues on every
     * question except 05, where it ends with End().
     */
    fun createFullQuestions(listener: QuestionAnswerListener): List<Question> =
        listOf(
            Question(
                question = context.getString(R.string.mammo_initial_question),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("2"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_01),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("1"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_02),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("1"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_03),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("1"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_04),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Continue(continueType = "visit_type_implants"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_05),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.End(),
                negativeButtonClickedAction = QuestionOutcome.End("visit_type_special_assistance"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            )
        )

    /**
     * Same as the full list but with questions 01 and 02 left out, and the remaining questions
     * keep their outcomes. Yes gives Error "2" on the initial question and Error "1" only on 03,
     * and then 04 and 05 behave as in the full list. For example, answering No to all four yields
     * Continue, Continue, Continue, End().
     */
    fun createShortQuestions(listener: QuestionAnswerListener): List<Question> =
        listOf(
            Question(
                question = context.getString(R.string.mammo_initial_question),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("2"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_03),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Error("1"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_04),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.Continue(),
                negativeButtonClickedAction = QuestionOutcome.Continue(continueType = "visit_type_implants"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            ),
            Question(
                question = context.getString(R.string.mammo_question_05),
                positiveButtonText = noLabel,
                negativeButtonText = yesLabel,
                positiveButtonClickedAction = QuestionOutcome.End(),
                negativeButtonClickedAction = QuestionOutcome.End("visit_type_special_assistance"),
                onPositiveButtonClicked = listener,
                onNegativeButtonClicked = listener
            )
        )

    companion object
}
