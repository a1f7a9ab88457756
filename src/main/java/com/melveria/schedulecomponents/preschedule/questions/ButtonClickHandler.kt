package com.melveria.schedulecomponents.preschedule.questions

/**
 * Receives a question button's click: which button, its type, the action it leads to, and the
 * question and button texts.
 */
interface ButtonClickHandler {
    fun onButtonClick(buttonId: Int, type: QuestionButtonType, action: ButtonAction, question: String, buttonText: String)
}
