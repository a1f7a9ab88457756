package com.melveria.core.widgets.bottomnavigation.model

import androidx.lifecycle.MutableLiveData
import com.melveria.fragment.navigation.model.NavigationModel

/**
 * Adds selection, enabled and visibility LiveData to the navigation model.
 */
class BottomNavigationState: NavigationModel() {
    val selectedItemId = MutableLiveData<Int>()
    val visible = MutableLiveData<Boolean>()
    val visibility = MutableLiveData<Int>()
}
