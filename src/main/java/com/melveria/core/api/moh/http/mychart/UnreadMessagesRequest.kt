package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body for the unread messages of one patient account
 */
data class UnreadMessagesRequest(@SerializedName("PatientId") @Expose val patientId: String)
