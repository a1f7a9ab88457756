/*
 * Error kinds, each carrying a negative integer code, -1 or -2.
 */
package com.melveria.schedule

enum class MammoAppointmentError(val value: Int) {
  NO_APPOINTMENTS(-1),
  NETWORK_ERROR(-2)
}
