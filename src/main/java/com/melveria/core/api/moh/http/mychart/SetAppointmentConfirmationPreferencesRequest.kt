package com.melveria.core.api.moh.http.mychart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Request body that stores the patient's appointment confirmation preferences
 */
data class SetAppointmentConfirmationPreferencesRequest(
    @SerializedName("TextMessagePreferenceEnabled") @Expose val textMessagePreferenceEnabled: Boolean,
    @SerializedName("PhonePreferenceEnabled") @Expose val phonePreferenceEnabled: Boolean
)
