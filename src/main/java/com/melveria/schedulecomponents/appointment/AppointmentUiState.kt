/*
 * Supplies a back action and an observable selected position.
 */
package com.melveria.schedulecomponents.appointment

import androidx.lifecycle.MutableLiveData

interface AppointmentUiState {
    val onBackAction: () -> Unit
    val selectedPosition: MutableLiveData<Int>
}
