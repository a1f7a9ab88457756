/*
 * Parcelable location shape with an optional distance and phone number.
 */
package com.melveria.core.location.model

import android.os.Parcelable

interface IBaseLocation : Parcelable {
    val distance: String?
    val phoneNumber: String?
}
