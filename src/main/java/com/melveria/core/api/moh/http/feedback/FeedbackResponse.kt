/*
 * Gson model of the feedback reply, carrying only the submitResult flag, which defaults to false.
 */
package com.melveria.core.api.moh.http.feedback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @Expose
    @SerializedName("submitResult")
    val submitResult: Boolean = false,
)
