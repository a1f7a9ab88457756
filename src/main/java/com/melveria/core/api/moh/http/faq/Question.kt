/*
 * Gson model of one FAQ entry, pairing the question text with its answer.
 */
package com.melveria.core.api.moh.http.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question(
    @Expose
    @SerializedName("question")
    val question: String,
    @Expose
    @SerializedName("answer")
    val answer: String,
)
