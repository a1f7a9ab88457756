/*
 * Tells apart the positive and negative answer buttons of a question.
 */
package com.melveria.schedulecomponents.preschedule.questions

enum class QuestionButtonType {
    POSITIVE, NEGATIVE
}
