/*
 * Builds and registers a deep link that opens a tab container and then, if one resolves, a
 * fragment named by its class name. getTabClass picks the container, and buildDestinations picks
 * the tab's first fragment plus the destination. Both map the same tab strings ("MyChart",
 * "Scheduling", "CareNow"), and any other value, including null, falls back to home. A new tab
 * must be added to both.
 */
package com.melveria.mobile.home

import androidx.fragment.app.Fragment
import com.melveria.findcare.FindCareFragment
import com.melveria.findcare.FindCareNavigation
import com.melveria.fragment.navigation.BaseNavigationFragment
import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry
import com.melveria.mychartcomponents.MyChartLandingFragment
import com.melveria.mychartcomponents.MyChartNavigation
import com.melveria.schedule.ScheduleFragment
import com.melveria.schedule.ScheduleNavigation

class DeepLinkRouter {
    fun registerDeepLink(tab: String?, destination: String?, deepLinkRegistry: DeepLinkHandler) {
        // Null entries are filtered out, so a destination that does not resolve leaves just the
        // tab's fragment.
        deepLinkRegistry.register("custom",
            DeepLinkBuilder()
                .setContainerFragmentClass(getTabClass(tab))
                .addFragments(*buildDestinations(tab, destination).filterNotNull().toTypedArray())
                .build())
    }

    fun buildDestinations(tab: String?, destination: String?): List<DeepLinkEntry?> {
        var tabClass: DeepLinkEntry?
        var destinationClass: DeepLinkEntry? = null
        tabClass =
            when (tab) {
                "MyChart" -> DeepLinkEntry(MyChartLandingFragment::class.java)
                "Scheduling" -> DeepLinkEntry(ScheduleFragment::class.java)
                "CareNow" -> DeepLinkEntry(FindCareFragment::class.java)
                else -> DeepLinkEntry(HomeFragment::class.java)
            }
        // The destination is loaded by fully qualified class name. A null name becomes an empty
        // string and fails to load, and a class that is not a Fragment fails asSubclass. Either
        // failure is caught and leaves the destination null.
        try {
            destinationClass = DeepLinkEntry(Class.forName(destination ?: "").asSubclass(Fragment::class.java))
        } catch (e: Exception) {}
        return listOf(tabClass, destinationClass)
    }

    fun getTabClass(tab: String?): Class<out BaseNavigationFragment> {
        return when (tab) {
            "CareNow" -> FindCareNavigation::class.java
            "MyChart" -> MyChartNavigation::class.java
            "Scheduling" -> ScheduleNavigation::class.java
            else -> HomeNavigationItem::class.java
        }
    }

    companion object
}
