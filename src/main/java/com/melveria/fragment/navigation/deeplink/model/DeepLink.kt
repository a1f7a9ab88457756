/*
 * Describes a deep link as a container fragment class plus a list of fragment entries.
 */
package com.melveria.fragment.navigation.deeplink.model

import com.melveria.fragment.navigation.BaseNavigationFragment

interface DeepLink {
	val fragments: List<DeepLinkEntry>
	val containerFragmentClass: Class<out BaseNavigationFragment>
}
