/*
 * Maps each messaging screen mode to a string and parcels a mode as that string. Reading a mode
 * back matches the string to a constant.
 */
package com.brivitra.patientengagement.messaging

import android.os.Parcel
import android.os.Parcelable

internal enum class MessagingMode (val value: String): Parcelable {
    LIST ("commcenter"),
    DETAILS ("conversation"),
    COMPOSE ("askquestion"),
    MEDICAL_ADVICE ("medicaladvice"),
    CUSTOMER_SERVICE ("customerservice"),
    BILLING_CUSTOMER_SERVICE ("billingcustsvc"),
    EDUCATION_QUESTION ("educationquestion");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<MessagingMode> {
        override fun createFromParcel(parcel: Parcel): MessagingMode {
            val value = parcel.readString() ?: ""
            // If the string is missing or matches no constant, first throws
            // NoSuchElementException.
            return values().first { it.value == value }
        }

        override fun newArray(size: Int) = arrayOfNulls<MessagingMode>(size)
    }
}
