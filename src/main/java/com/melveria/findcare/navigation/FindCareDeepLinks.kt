/*
 * Defines deep links that open FindCareNavigation with a single FindCareFragment entry. The three
 * links differ only in the arguments Bundle given to that fragment: none, an urgent-cares flag set
 * to true, or a facility id.
 */
package com.melveria.findcare.navigation

import android.os.Bundle
import com.melveria.findcare.FindCareFragment
import com.melveria.findcare.FindCareNavigation
import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry

val defaultLink: DeepLink = DeepLinkBuilder()
        .setContainerFragmentClass(FindCareNavigation::class.java)
        .addFragments(DeepLinkEntry(FindCareFragment::class.java))
        .build()

/**
 * This link is built once, when the file's values are initialised, so every use shares the same
 * DeepLink object.
 */
val urgentCaresLink: DeepLink = DeepLinkBuilder()
        .setContainerFragmentClass(FindCareNavigation::class.java)
        .addFragments(DeepLinkEntry(FindCareFragment::class.java, urgentCaresArgs()))
        .build()

/**
 * For example, facilityLink(42) gives the fragment arguments holding key_location_id = 42.
 */
fun facilityLink(facilityId: Int): DeepLink = DeepLinkBuilder()
        .setContainerFragmentClass(FindCareNavigation::class.java)
        .addFragments(DeepLinkEntry(FindCareFragment::class.java, facilityArgs(facilityId)))
        .build()

private fun facilityArgs(facilityId: Int) = Bundle().apply {
    putInt("key_location_id", facilityId)
}

private fun urgentCaresArgs() = Bundle().apply {
    putBoolean("key_urgent_cares_initial", true)
}
