package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.SerializedName

/**
 * eCheck-in state of a future appointment as the patient service reports it
 */
enum class ECheckInStatus {
    @SerializedName("NotStarted") NOT_STARTED,
    @SerializedName("InProgress") IN_PROGRESS,
    @SerializedName("Completed") COMPLETED,
    @SerializedName("NotOffered") NOT_OFFERED,
    @SerializedName("NotYetAvailable") NOT_YET_AVAILABLE,
    @SerializedName("Unknown") UNKNOWN_STATUS
}
