/*
 * Holds the library and fragment coordinator that the landing fragment assigns, and opens the
 * login or create-account screen through that coordinator.
 */
package com.melveria.mychartcomponents

import androidx.annotation.MenuRes
import androidx.lifecycle.ViewModel
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.fragment.CreateAccountFragment
import com.melveria.login.fragment.LoginFragment
import com.melveria.mychartlibraries.MyChartLibrary

class MyChartViewModel : ViewModel() {
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var fragmentCoordinator: FragmentCoordinator

    /**
     * The create-account screen gets its own callback, and the caller's loginCallback is used only
     * if that callback gets false and the login screen is opened.
     */
    fun showCreateAccount(loginCallback: (cancel: Boolean) -> Unit) {
        val fragment = CreateAccountFragment().apply {
            callback = {
                // Only a cancelled result leads on to the login screen
                if (!it) this@MyChartViewModel.showLogin(loginCallback)
            }
        }

        fragmentCoordinator.showFragment(fragment)
    }

    /**
     * The caller's callback goes straight to LoginFragment.
     */
    fun showLogin(callback: (cancel: Boolean) -> Unit) {
        val fragment = LoginFragment().apply {
            this.callback = callback
        }
        fragmentCoordinator.showFragment(fragment)
    }

    @MenuRes
    fun getLoginMenuId(): Int? {
        // Returns no menu once the user is fully authenticated.
        return if (myChartLibrary.isFullyAuthenticated()) null else R.menu.menu_log_in
    }
}
