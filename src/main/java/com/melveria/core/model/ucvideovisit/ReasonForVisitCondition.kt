/*
 * Models one selectable reason for a visit, with its display name, a statement and three boolean
 * flags mapped from the InPerson, VideoVisit and DriveUp keys.
 */
package com.melveria.core.model.ucvideovisit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The id is private, but as a constructor property it still counts in equals, hashCode and
 * toString.
 */
data class ReasonForVisitCondition(
        @SerializedName("ID")
        @Expose
        private var id: Int,

        @SerializedName("DisplayName")
        @Expose
        var name: String,

        @SerializedName("InPerson")
        @Expose
        var inPerson: Boolean,

        @SerializedName("VideoVisit")
        @Expose
        var videoVisit: Boolean,

        @SerializedName("DriveUp")
        @Expose
        var driveUp: Boolean,

        @SerializedName("Statement")
        @Expose
        var statement: String
)
