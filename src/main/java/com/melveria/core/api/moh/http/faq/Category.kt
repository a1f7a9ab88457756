/*
 * Gson model for one FAQ category: a nullable category name and the list of Question entries it
 * groups.
 */
package com.melveria.core.api.moh.http.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(
    @Expose
    @SerializedName("categoryName")
    val categoryName: String?,
    @Expose
    @SerializedName("questions")
    val questions: List<com.melveria.core.api.moh.http.faq.Question>,
)
