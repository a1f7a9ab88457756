package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One unread portal message of the patient
 */
data class UnreadMessage(
    @SerializedName("MessageId") @Expose val messageId: String? = null,
    @SerializedName("Subject") @Expose val subject: String? = null,
    @SerializedName("From") @Expose val from: String? = null,
    @SerializedName("Date") @Expose val date: String? = null
)
