/*
 * Holds a LiveData slot through which a DeepLink can be posted to observers.
 */
package com.melveria.fragment.navigation.model

import androidx.lifecycle.MutableLiveData
import com.melveria.fragment.navigation.deeplink.model.DeepLink

open class NavigationModel {
	val deepLinkLiveData: MutableLiveData<DeepLink> = MutableLiveData()
}
