package com.melveria.mobile.onboarding

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment

/**
 * Handles onboarding screens.
 */
class OnBoardingNavigation : BaseNavigationFragment() {

	/**
	 * Onboarding always starts on the update check screen.
	 */
	override val initialFragmentClass: Class<out Fragment> get() = UpdateCheckFragment::class.java

	/**
	 * Child fragments are placed in the onboarding_naved container.
	 */
	override fun getContainerId(): Int = com.melveria.mobile.R.id.onboarding_naved

}
