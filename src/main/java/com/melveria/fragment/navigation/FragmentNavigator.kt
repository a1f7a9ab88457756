package com.melveria.fragment.navigation

/**
 * The name under which the navigation containers and view models hold the FragmentCoordinator.
 */
typealias FragmentNavigator = FragmentCoordinator
