/*
 * Holds one question's text, optional button labels, an outcome for each button, answer listeners
 * that default to no-ops, and a title with a fixed default.
 */
package com.melveria.schedulecomponents.preschedule.questions

data class Question(
    val question: String,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val positiveButtonClickedAction: QuestionOutcome,
    val negativeButtonClickedAction: QuestionOutcome,
    val onPositiveButtonClicked: QuestionAnswerListener = QuestionAnswerListener { _, _, _, _, _ -> },
    val onNegativeButtonClicked: QuestionAnswerListener = QuestionAnswerListener { _, _, _, _, _ -> },
    val title: String = "Accommodation Needs"
)
