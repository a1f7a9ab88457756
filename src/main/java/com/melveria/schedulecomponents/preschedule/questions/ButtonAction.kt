package com.melveria.schedulecomponents.preschedule.questions

/**
 * What a question button leads to, handed to a [ButtonClickHandler]: suggest an in-person visit,
 * or go on with the flow.
 */
sealed class ButtonAction {
    object SuggestInPerson : ButtonAction()
    object Proceed : ButtonAction()
}
