package com.melveria.fragment.navigation.util

/**
 * An interface that will handle what should happen when the user chooses to navigate back in the application
 */
interface BackPressHandler {

	/**
	 * When a back press is detected, this function will determine how to handle the event.
	 *
	 * @return `true` if the back press has been handled and `false` if it hasn't been
	 */
	fun onBackPressed() : Boolean
}
