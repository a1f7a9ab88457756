/*
 * Top-level Gson model of an FAQ reply: a success flag, optional error text and an optional list
 * of Category entries, so readers must handle null.
 */
package com.melveria.core.api.moh.http.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FAQResponse(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("error")
    val error: String? = null,
    @Expose
    @SerializedName("categories")
    val categories: List<com.melveria.core.api.moh.http.faq.Category>? = null,
)
