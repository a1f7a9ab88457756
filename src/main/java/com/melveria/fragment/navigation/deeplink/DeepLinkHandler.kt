/*
 * Maps route keys to DeepLinks. register stores any key and only logs a warning for keys absent
 * from getRoutes().
 */
package com.melveria.fragment.navigation.deeplink

import android.util.Log
import com.melveria.fragment.navigation.deeplink.model.DeepLink

abstract class DeepLinkHandler : HashMap<String, DeepLink>() {

	companion object {
	}

	abstract fun getRoutes(): List<String>

	fun register(key: String, deepLink: DeepLink) {
		if (key !in getRoutes()) {
			Log.w("DeepLinkRegistryImpl", "No DeepLink named $key hardcoded into the registry. The DeepLink may have limited scope.")
		}
		put(key, deepLink)
	}

	/**
	 * Returns true for an empty list, since all() over no elements is true.
	 */
	fun containsAllKeys(deepLinks: List<String>) = deepLinks.all { containsKey(it) }
}
