/*
 * Keeps the chosen affiliation, specialty and location values as LiveData lists that start empty
 * and are reset to new empty lists by clear.
 */
package com.melveria.schedule.doctors.find.filter

import androidx.lifecycle.MutableLiveData

open class ListFilterState {
    val affiliations = MutableLiveData<List<String>>().apply { value = arrayListOf() }
    val specialties = MutableLiveData<List<String>>().apply { value = arrayListOf() }
    val locations = MutableLiveData<List<String>>().apply { value = arrayListOf() }

    fun clear() {
        affiliations.value = arrayListOf()
        specialties.value = arrayListOf()
        locations.value = arrayListOf()
    }
}
