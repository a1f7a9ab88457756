/*
 * Base for MelveRiaFragment screens that can open LoginFragment. Its members are open, so
 * subclasses can change how login is shown. The login callback is attached at launch, cleared in
 * onPause and restored in onResume on any LoginFragment found under its class-name tag.
 */
package com.melveria.login.fragment

import android.content.Context
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.mychartlibraries.MyChartLibrary

abstract class LoginLauncherFragment : MelveRiaFragment() {

    open lateinit var myChartLibrary: MyChartLibrary

    /**
     * Whether login is enabled. Defaults to true.
     */
    open val isLoginEnabled: Boolean = true

    /**
     * Callback handed to the [LoginFragment] while this fragment is resumed.
     */
    abstract val loginCallback: (Boolean) -> Unit

    open fun showLoginFragment() {
        // The new LoginFragment takes isLoginEnabled from this fragment, so overriding that
        // property controls whether login is enabled.
        val loginFragment = LoginFragment.newInstance(isLoginEnabled)
        loginFragment.callback = loginCallback
        fragmentCoordinator.showFragment(loginFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection uses the core activity component's secondary-fragment entry point as soon as
        // the fragment attaches.
        ComponentManager.coreActivityComponent.injectSecondaryFragment(this)
    }

    override fun onPause() {
        super.onPause()
        var loginFragment: LoginFragment? = null
        // Missing activity pieces or a fragment of another type under the tag leave loginFragment
        // null, so nothing is changed.
        try {
            loginFragment = fragmentCoordinator.activity
                    .supportFragmentManager
                    .findFragmentByTag(LoginFragment::class.java.name) as? LoginFragment
        } catch (e: NullPointerException) {
        } catch (e: ClassCastException) {
        }
        loginFragment?.let {
            // Clearing the callback while paused keeps LoginFragment from calling back into a
            // fragment that is not in the foreground.
            it.callback = null
        }
    }

    override fun onResume() {
        super.onResume()
        var loginFragment: LoginFragment? = null
        try {
            loginFragment = fragmentCoordinator.activity
                    .supportFragmentManager
                    .findFragmentByTag(LoginFragment::class.java.name) as? LoginFragment
        } catch (e: NullPointerException) {
        } catch (e: ClassCastException) {
        }
        loginFragment?.let {
            // Restores the callback on a LoginFragment that survived the pause so its result
            // reaches this fragment again.
            it.callback = loginCallback
        }
    }

}
