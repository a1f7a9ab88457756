/*
 * Exposes observable loading, retry-visibility and item-count values for a screen to bind.
 */
package com.melveria.schedulecomponents.appointment

import androidx.lifecycle.MutableLiveData

interface AppointmentStateSource {
    val loading: MutableLiveData<Boolean>
    val retryVisible: MutableLiveData<Boolean>
    val itemCount: MutableLiveData<Int>
}
