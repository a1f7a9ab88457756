package com.melveria.schedulecomponents.preschedule.questions

/**
 * Listener interface for handling answers to questions.
 */
fun interface QuestionAnswerListener {
    /**
     * Called when the user answers a question.
     *
     * @param position The index of the question in the list.
     * @param buttonType The button the user interacted with.
     * @param outcome The outcome associated with the button click.
     * @param question The text of the question.
     * @param answer The text of the button the user tapped.
     */
    fun onAnswer(
        position: Int,
        buttonType: QuestionButtonType,
        outcome: QuestionOutcome,
        question: String,
        answer: String
    )
}
