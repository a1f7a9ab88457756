/*
 * Carries a doctor's reviews as Gson reads them: the comment list, the overall rating and the
 * per-category ratings, along with the Success flag and the error text.
 */
package com.melveria.core.api.moh.http.fad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.fad.Category2
import com.melveria.core.model.fad.Comments
import com.melveria.core.model.fad.OverallRating

/**
 * All parameters have defaults, so Gson can use the generated no-argument constructor. An omitted
 * ErrorMessage then keeps the text Error and an omitted Success reads false. The lists are typed
 * as ArrayList, so code receiving them can add to or remove from them.
 */
data class DoctorReviewsResponse(@Expose @SerializedName("ErrorMessage") val errorMessage: String = "Error",
                                 @Expose
                                 @SerializedName("Success")
                                 val success: Boolean = false,
                                 @Expose
                                 @SerializedName("Comments")
                                 val comments: ArrayList<Comments>? = null,
                                 @Expose
                                 @SerializedName("OverallRating")
                                 val overallRating: OverallRating? = null,
                                 @Expose
                                 @SerializedName("RatingCategories")
                                 val ratingCategories: ArrayList<Category2>? = null)
