/*
 * Pairs a fragment class with optional arguments, which are null when none are given.
 */
package com.melveria.fragment.navigation.deeplink.model

import android.os.Bundle
import androidx.fragment.app.Fragment

data class DeepLinkEntry(
	val fragmentClass: Class<out Fragment>,
	val arguments: Bundle? = null
)
