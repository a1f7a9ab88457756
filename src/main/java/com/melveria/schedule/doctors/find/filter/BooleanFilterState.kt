/*
 * Holds a toggle filter's enabled, applied and result state as LiveData, starting at false, false
 * and null, which clear restores.
 */
package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.MutableLiveData

open class BooleanFilterState {
    val enabled = MutableLiveData<Boolean>().apply { value = false }
    val applied = MutableLiveData<Boolean>().apply { value = false }
    val result = MutableLiveData<Boolean?>().apply { value = null }

    fun clear() {
        enabled.value = false
        applied.value = false
        result.value = null
    }
}
