package com.melveria.schedulecomponents.preschedule.questions

/**
 * Represents the outcome of a question interaction.
 */
sealed class QuestionOutcome {

    /**
     * Indicates that the flow continues after the question.
     *
     * @param nextQuestionIndex Index of the next question; defaults to -1.
     * @param continueType A free-form string describing the continuation context.
     */
    data class Continue(val nextQuestionIndex: Int = -1,  val continueType: String = ""): QuestionOutcome()

    /**
     * Indicates that the question step ended the flow.
     *
     * @param endType A free-form string describing why the flow ended.
     */
    data class End(val endType: String = ""): QuestionOutcome()

    /**
     * Indicates that an error occurred during question processing.
     *
     * @param errorType A free-form string identifying the error type.
     */
    data class Error(val errorType: String = ""): QuestionOutcome()

}
