package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The patient's appointment confirmation preferences: by text message and by phone
 */
data class AppointmentConfirmationPreferencesResponse(
    @SerializedName("TextMessagePreferenceEnabled") @Expose val textMessagePreferenceEnabled: Boolean = false,
    @SerializedName("PhonePreferenceEnabled") @Expose val phonePreferenceEnabled: Boolean = false
)
