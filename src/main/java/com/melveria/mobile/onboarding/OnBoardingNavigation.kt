/*
 * Navigation container for the onboarding flow: it starts with UpdateCheckFragment and hosts its
 * screens in the onboarding_naved view.
 */
package com.melveria.mobile.onboarding

import androidx.fragment.app.Fragment
import com.melveria.core.navigation.BaseNavigationFragment

/**
 * Handles onboarding screens.
 */
class OnBoardingNavigation : BaseNavigationFragment() {

	override fun getInitialFragmentClass(): Class<out Fragment> = UpdateCheckFragment::class.java

	override fun getContainerId(): Int = com.melveria.mobile.R.id.onboarding_naved

}
