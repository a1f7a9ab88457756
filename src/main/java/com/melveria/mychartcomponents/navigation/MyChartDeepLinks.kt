package com.melveria.mychartcomponents.navigation

import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.mychartcomponents.MyChartNavigation

/**
 * Deep link that opens the chart navigation fragment; it is built once, when the object is first
 * accessed.
 */
object MyChartDeepLinks {
    // TODO: Move deep link building to backing strings/xml or remote config solution
    val deepLink: DeepLink = DeepLinkBuilder().setContainerFragmentClass(MyChartNavigation::class.java).build()
}
