/*
 * Gson body for a feedback submission; device defaults to "Android", and version and feedback
 * default to empty strings unless the caller sets them.
 */
package com.melveria.core.api.moh.http.feedback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @Expose
    @SerializedName("device")
    val device: String = "Android",
    @Expose
    @SerializedName("version")
    val version: String = "",
    @Expose
    @SerializedName("feedback")
    val feedback: String = "",
)
