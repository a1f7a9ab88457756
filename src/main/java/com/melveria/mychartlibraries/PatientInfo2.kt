/*
 * Wraps an optional patient for display. Account ID, name and nickname are never null, falling
 * back to an empty string. Color and photo pass straight through, returning null when no patient
 * is set. The selected flag is mutable.
 */
package com.melveria.mychartlibraries

import android.content.Context
import android.graphics.Bitmap
import epic.mychart.android.library.api.interfaces.IWPPatient

class PatientInfo2(val patient: IWPPatient?) {
    var selected: Boolean = false

    val accountId: String
        get() = if (patient?.accountId != null) patient.accountId else ""

    val name: String
        get() = if (patient?.name != null) patient.name else ""

    val nickname: String
        get() = if (patient?.nickname != null) patient.nickname else ""

    fun getColor(context: Context): Int? {
        return patient?.getColor(context)
    }

    fun getPhoto(context: Context): Bitmap? {
        return patient?.getPhoto(context)
    }
}
