/*
 * Lists reschedule verification outcomes; only the first three carry @SerializedName, and each
 * constant's value equals its name.
 */
package com.melveria.core.api.moh.http.schedule

import com.google.gson.annotations.SerializedName

enum class VerifyRescheduleError(val value: String) {
    @SerializedName("NO_APPOINTMENT_FOUND")
    NO_APPOINTMENT_FOUND("NO_APPOINTMENT_FOUND"),

    @SerializedName("VERIFICATION_FAILED")
    VERIFICATION_FAILED("VERIFICATION_FAILED"),

    @SerializedName("VERIFICATION_LIMIT_REACHED")
    VERIFICATION_LIMIT_REACHED("VERIFICATION_LIMIT_REACHED"),

    UNKNOWN("UNKNOWN"),

    NETWORK("NETWORK"),

    SERVER("SERVER")
}
