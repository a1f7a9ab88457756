/*
 * Response body holding the patient's unread messages with a success flag and error message; an
 * absent Messages key leaves unreadMessages null, not empty.
 */
package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnreadMessagesResponse(
    @SerializedName("Success") @Expose val success: Boolean = false,
    @SerializedName("ErrorMessage") @Expose val errorMessage: String? = null,
    @SerializedName("Messages") @Expose val unreadMessages: List<UnreadMessage>? = null
)
