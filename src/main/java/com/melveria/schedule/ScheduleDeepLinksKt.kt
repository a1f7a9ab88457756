/*
 * Builds deep links that open ScheduleNavigation with ScheduleFragment beneath SearchFragment. The
 * two links differ only in the keyboard flag handed to the search screen.
 */
package com.melveria.schedule

import android.os.Bundle
import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry
import com.melveria.schedule.doctors.find.search.SearchFragment

fun buildScheduleDeepLink(): DeepLink =
    DeepLinkBuilder()
        .setContainerFragmentClass(ScheduleNavigation::class.java)
        .addFragments(
            DeepLinkEntry(ScheduleFragment::class.java),
            DeepLinkEntry(SearchFragment::class.java, createSearchArgs(false))
        ).build()

/**
 * Builds the same stack as buildScheduleDeepLink, but the search entry gets keyboardOpen = true.
 */
fun buildScheduleDeepLinkKeyboardOpen(): DeepLink =
    DeepLinkBuilder()
        .setContainerFragmentClass(ScheduleNavigation::class.java)
        .addFragments(
            DeepLinkEntry(ScheduleFragment::class.java, null),
            DeepLinkEntry(SearchFragment::class.java, createSearchArgs(true))
        ).build()


/**
 * Each call makes a new Bundle with the flag under key_keyboard_open, so the two links never share
 * argument objects.
 */
private fun createSearchArgs(keyboardOpen: Boolean) =
    Bundle().also {
      it.putBoolean("key_keyboard_open", keyboardOpen)
    }
