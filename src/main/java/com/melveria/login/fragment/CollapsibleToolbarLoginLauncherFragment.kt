/*
 * Base for collapsible-toolbar screens that can open LoginFragment. The login callback stays
 * attached only while this fragment is resumed. showLoginFragment sets it directly. onPause clears
 * it on any LoginFragment found under the class-name tag, and onResume puts it back.
 */
package com.melveria.login.fragment

import android.content.Context
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.CollapsibleToolbarFragment
import com.melveria.mychartlibraries.MyChartLibrary

abstract class CollapsibleToolbarLoginLauncherFragment : CollapsibleToolbarFragment() {

    lateinit var myChartLibrary: MyChartLibrary

    /**
     * Whether login is enabled. Defaults to true.
     */
    open val isLoginEnabled: Boolean = true

    /**
     * Callback handed to the [LoginFragment] while this fragment is resumed.
     */
    abstract val loginCallback: (Boolean) -> Unit

    fun showLoginFragment() {
        // isLoginEnabled is passed to the new LoginFragment, so subclasses can override it to open
        // login in a disabled state.
        val loginFragment = LoginFragment.newInstance(isLoginEnabled)
        loginFragment.callback = loginCallback
        fragmentCoordinator.showFragment(loginFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies come from the activity component as soon as the fragment attaches.
        ComponentManager.activityComponent.inject(this)
    }

    override fun onPause() {
        super.onPause()
        var loginFragment: LoginFragment? = null
        // A null anywhere along the activity lookup, or a fragment of another type under the tag,
        // leaves loginFragment null, and no callback is changed.
        try {
            loginFragment = fragmentCoordinator.activity
                    .supportFragmentManager
                    .findFragmentByTag(LoginFragment::class.java.name) as? LoginFragment
        } catch (e: NullPointerException) {
        } catch (e: ClassCastException) {
        }
        loginFragment?.let {
            // Clearing the callback while paused keeps LoginFragment from calling into this
            // fragment when it is not in the foreground.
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
            // Reattaches the same callback so a LoginFragment that outlived a pause reports back
            // again.
            it.callback = loginCallback
        }
    }

}
