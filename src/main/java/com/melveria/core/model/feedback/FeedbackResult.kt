/*
 * Pairs a success flag, false by default, with an error message.
 */
package com.melveria.core.model.feedback

data class FeedbackResult(
    val successful: Boolean = false,
    val errorMessage: String = ""
)
