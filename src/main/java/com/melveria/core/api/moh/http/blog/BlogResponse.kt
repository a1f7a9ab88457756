/*
 * Holds a blog reply parsed by Gson, whose ErrorMessage, Success and PromotionalContent keys fill
 * a nullable message, a nullable flag and an optional BlogModel list.
 */
package com.melveria.core.api.moh.http.blog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.blog.BlogModel

data class BlogResponse(
        @Expose
        @SerializedName("ErrorMessage")
        val errorMessage: String?,
        @Expose
        @SerializedName("Success")
        val success: Boolean?,
        @Expose
        @SerializedName("PromotionalContent")
        val promotionalContent: List<BlogModel>? = null
)
