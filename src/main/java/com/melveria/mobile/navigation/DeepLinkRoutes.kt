/*
 * Defines three prebuilt DeepLink routes, each made with DeepLinkBuilder by naming a container
 * navigation fragment and then the fragments to place inside it, in the order they are passed to
 * addFragments. scheduleRoute is the only route whose entries carry arguments, and those come from
 * returnToMyChartArgs.
 */
package com.melveria.mobile.navigation

import android.os.Bundle
import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry
import com.melveria.mobile.home.HomeFragment
import com.melveria.mobile.home.HomeNavigationItem
import com.melveria.schedule.ScheduleFragment
import com.melveria.schedule.ScheduleNavigation
import com.melveria.schedule.doctors.find.search.SearchFragment
import com.melveria.telehealth.instructions.TelehealthInstructionsFragment
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment

/**
 * The app's own deep-link routes: the Home tab, the doctor search and the urgent-care video visit.
 */
object DeepLinkRoutes {

val homeRoute: DeepLink = DeepLinkBuilder()
		.setContainerFragmentClass(HomeNavigationItem::class.java)
		.addFragments(DeepLinkEntry(HomeFragment::class.java))
		.build()

/**
 * ScheduleFragment comes first and SearchFragment second, and only the SearchFragment entry
 * receives the return flag bundle.
 */
val scheduleRoute: DeepLink = DeepLinkBuilder()
		.setContainerFragmentClass(ScheduleNavigation::class.java)
		.addFragments(DeepLinkEntry(ScheduleFragment::class.java),
				DeepLinkEntry(SearchFragment::class.java, returnToMyChartArgs()))
		.build()

/**
 * Three entries under the Home container: HomeFragment, then UCTelehealthFragment, then the
 * instructions screen.
 */
val telehealthRoute: DeepLink = DeepLinkBuilder()
		.setContainerFragmentClass(HomeNavigationItem::class.java)
		.addFragments(DeepLinkEntry(HomeFragment::class.java),
				DeepLinkEntry(UCTelehealthFragment::class.java),
				DeepLinkEntry(TelehealthInstructionsFragment::class.java))
		.build()

/**
 * Builds a new Bundle each time it is called. In the code here it is called only while
 * scheduleRoute is initialized.
 */
private fun returnToMyChartArgs(): Bundle {
	return Bundle().apply {
		putBoolean("return_to_my_chart", true)
	}
}
}
