/*
 * Lets both confirmation request classes be handled as one Parcelable type.
 */
package com.melveria.core.api.moh.http.schedule

import android.os.Parcelable

interface IDoctorAppointmentConfirmRequest : Parcelable
