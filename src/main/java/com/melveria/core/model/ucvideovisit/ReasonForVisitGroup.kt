/*
 * Groups reason-for-visit conditions under one display name, with Gson parsing the Conditions
 * array into ReasonForVisitCondition items.
 */
package com.melveria.core.model.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReasonForVisitGroup(
        @SerializedName("ID")
        @Expose
        private var id: Int,

        @SerializedName("DisplayName")
        @Expose
        var name: String,

        @SerializedName("Conditions")
        @Expose
        var conditions: List<ReasonForVisitCondition>
)
