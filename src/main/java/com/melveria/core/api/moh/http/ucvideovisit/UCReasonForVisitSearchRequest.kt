/*
 * Wraps required search text that Gson serializes under the JSON key Search.
 */
package com.melveria.core.api.moh.http.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UCReasonForVisitSearchRequest(
    @Expose
    @SerializedName("Search")
    val search: String
)
