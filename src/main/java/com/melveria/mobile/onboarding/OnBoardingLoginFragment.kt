/*
 * Onboarding login screen that launches MainActivity both from its login callback and on every
 * resume, passing the negated callback Boolean as loggedIn.
 */
package com.melveria.mobile.onboarding

import com.melveria.login.fragment.LoginFragment

/**
 * Handles the onboarding login screen.
 */
class OnBoardingLoginFragment: LoginFragment() {

    var onBoardingHelper = MainActivityLauncher()

    init {
        // requireActivity is evaluated when the callback runs, not while the fragment is being
        // constructed.
        callback = { onBoardingHelper.launchMainActivity(requireActivity(), !(it)) }
    }

    override fun onResume() {
        super.onResume()
        checkLoginStatus {
            onBoardingHelper.launchMainActivity(requireActivity(), !(it))
        }
    }

}
