package com.melveria.core.fragments

/**
 * The name under which some screens extend the app's base fragment.
 */
typealias BaseFragment = MelveRiaFragment
