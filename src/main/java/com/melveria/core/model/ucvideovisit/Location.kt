/*
 * Pairs a department and provider with the scheduling dates offered there, as Gson parses them
 * from capitalized JSON keys.
 */
package com.melveria.core.model.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.melveria.core.model.schedule.SchedulingDate

data class Location(
        @SerializedName("DepartmentId")
        @Expose
        private var departmentId: String,

        @SerializedName("ProviderId")
        @Expose
        var providerId: String,

        @SerializedName("Dates")
        @Expose
        var dates: List<SchedulingDate>
)
