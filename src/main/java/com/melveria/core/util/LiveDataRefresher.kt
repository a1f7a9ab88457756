package com.melveria.core.util

import androidx.lifecycle.MutableLiveData

object LiveDataRefresher {
    /**
     * Sets the current value again so that observers are notified.
     */
    fun MutableLiveData<out Any>.refresh() = (this as MutableLiveData<Any?>).setValue(value)
}
