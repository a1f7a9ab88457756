/*
 * Collects a container fragment class and a list of fragment entries through chained setters. It
 * then exposes them as a DeepLink whose getters read the builder's current state.
 */
package com.melveria.fragment.navigation.deeplink

import com.melveria.fragment.navigation.BaseNavigationFragment
import com.melveria.fragment.navigation.deeplink.model.DeepLink
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry
import kotlin.properties.Delegates

class DeepLinkBuilder {

	/**
	 * Reading this before setContainerFragmentClass throws IllegalStateException. The built
	 * DeepLink reads it only when accessed, so the failure appears on that first access, not
	 * inside build.
	 */
	private var containerFragmentClass: Class<out BaseNavigationFragment> by Delegates.notNull()
	private val fragments = ArrayList<DeepLinkEntry>()

	fun build(): DeepLink {
		return object : DeepLink {
			override val fragments: List<DeepLinkEntry>
				get() = this@DeepLinkBuilder.fragments

			override val containerFragmentClass: Class<out BaseNavigationFragment>
				get() = this@DeepLinkBuilder.containerFragmentClass
		}
	}

	fun setContainerFragmentClass(containerFragmentClass: Class<out BaseNavigationFragment>): DeepLinkBuilder {
		this.containerFragmentClass = containerFragmentClass
		return this
	}

	fun addFragments(vararg fragments: DeepLinkEntry): DeepLinkBuilder {
		this.fragments.addAll(fragments)
		return this
	}
}
