/*
 * Shared Parcelable supertype for the confirm requests, so callers can accept either kind.
 */
package com.melveria.core.api.moh.http.mammogram

import android.os.Parcelable

interface IMammoAppointmentConfirmRequest: Parcelable
