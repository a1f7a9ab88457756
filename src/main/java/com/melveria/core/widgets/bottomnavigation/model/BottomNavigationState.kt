package com.melveria.core.widgets.bottomnavigation.model

import androidx.lifecycle.MutableLiveData
import com.melveria.fragment.navigation.model.NavigationModel

/**
 * Adds selection, visibility and badge LiveData to the navigation model.
 */
class BottomNavigationState: NavigationModel() {
    val selectedItemId = MutableLiveData<Int>()
    val visible = MutableLiveData<Boolean>()
    val badgeCount = MutableLiveData<Int>()
}
