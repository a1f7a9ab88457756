package com.melveria.core.util

import androidx.lifecycle.MutableLiveData

object LiveDataRefresher {
    /**
     * Sets the current value again so that observers are notified.
     */
    /**
     * The singleton under the name that the Java-style callers use.
     */
    val instance: LiveDataRefresher get() = this

    fun refresh(liveData: MutableLiveData<out Any>) = (liveData as MutableLiveData<Any?>).setValue(liveData.value)
}
