/*
 * Holds a reason-for-visit search result read by Gson; success and errorMessage have defaults, but
 * groups has none, so Kotlin callers must supply it.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.ucvideovisit.ReasonForVisitGroup

data class UCReasonForVisitSearchResponse(
    @Expose
    @SerializedName("Success")
    val success: Boolean = false,

    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,

    @Expose
    @SerializedName("Groups")
    val groups: List<ReasonForVisitGroup>
)
