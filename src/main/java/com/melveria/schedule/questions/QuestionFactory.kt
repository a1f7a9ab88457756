package com.melveria.schedule.questions

import android.content.Context
import com.melveria.schedule.R
import com.melveria.schedulecomponents.preschedule.questions.ButtonAction
import com.melveria.schedulecomponents.preschedule.questions.ButtonClickHandler
import com.melveria.schedulecomponents.preschedule.questions.Question

/**
 * This builds the pre-scheduling question lists. Every question uses "No" as button one and "Yes"
 * as button two, and one listener handles both buttons.
 */
internal class QuestionFactory(private val context: Context) {
    private val noLabel = context.getString(R.string.no)
    private val yesLabel = context.getString(R.string.yes)

    /**
     * The full flow asks six questions in order. A "Yes" on any of the first four except the
     * fourth ends the flow with an error code, and the last question always ends it.
     */
    fun createFullQuestions(listener: ButtonClickHandler): List<Question> =
        listOf(
            Question(
                questionText = context.getString(R.string.mammo_initial_question),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("2"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_01),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("1"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_02),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("1"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_03),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("1"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_04),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Continue(visitType = "visit_type_implants"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_05),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.End(),
                buttonTwoAction = ButtonAction.End("visit_type_special_assistance"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            )
        )

    /**
     * The short flow keeps the initial question and questions 03 to 05, dropping 01 and 02. The
     * actions match the full list, so the error codes and visit types stay the same.
     */
    fun createShortQuestions(listener: ButtonClickHandler): List<Question> =
        listOf(
            Question(
                questionText = context.getString(R.string.mammo_initial_question),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("2"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_03),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Error("1"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_04),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.Continue(),
                buttonTwoAction = ButtonAction.Continue(visitType = "visit_type_implants"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            ),
            Question(
                questionText = context.getString(R.string.mammo_question_05),
                buttonOneLabel = noLabel,
                buttonTwoLabel = yesLabel,
                buttonOneAction = ButtonAction.End(),
                buttonTwoAction = ButtonAction.End("visit_type_special_assistance"),
                buttonOneClickHandler = listener,
                buttonTwoClickHandler = listener
            )
        )

    companion object
}
