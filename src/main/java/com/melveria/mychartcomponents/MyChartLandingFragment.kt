/*
 * Shows the MyChart landing screen to users who are not fully authenticated and sends
 * authenticated users on to the home deep link. Dagger injection in onAttach sets the fields and
 * then runs configureViewModel, which comes before onCreateView in the fragment lifecycle, so
 * onViewCreated and applyActionBarDefaults can use the view models it sets up. The create-account
 * button, the log-in button and the login menu item all pass loginCallback to MyChartViewModel, so
 * every successful login returns home the same way.
 */
package com.melveria.mychartcomponents

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.databinding.ListItemBinding
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.util.NetworkMonitor
import com.melveria.login.fragment.LoginLauncherFragment
import com.melveria.login.viewmodel.LoginViewModel
import com.melveria.mychartcomponents.dagger.myChartComponent
import javax.inject.Inject

class MyChartLandingFragment : LoginLauncherFragment() {
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var networkUtil: NetworkMonitor

    override fun getSimpleClassName(): String = "mychart"

    /**
     * Comes from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity; onViewCreated asks it whether to open the login prompt at once.
     */
    lateinit var mAutoLoginViewModel : LoginViewModel
    private lateinit var mViewModel: MyChartViewModel
    private lateinit var createAccountButton: Button
    private lateinit var myChartLoginButton: Button
    private var alertBinding: ListItemBinding? = null
    private val TAG = this::class.java.simpleName

    /**
     * The flag is true when the user cancelled. On success it asks the library to open the home
     * page at once and also posts navigateHome 250 ms later, which is skipped if there is no view.
     */
    override val loginCallback: (Boolean) -> Unit = { cancelled ->
        if (!cancelled) {
            view?.postDelayed({
                // After login, we always want to be on the home page
                navigateHome()
            }, 250)
            myChartLibrary.openHomepageIfAllowed()
        }
    }

    /**
     * Copies the current remote-config alert data, the permission flag and analytics into the
     * binding, and does nothing while alertBinding is null.
     */
    private fun updateAlert() {
        val config = remoteConfigRepository.remoteConfig.alertData
        alertBinding?.let {
            it.config = config
            it.highlighted = MelveRiaFragment.permissionGranted
            it.analytics = analytics
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentManager.myChartComponent.injectMyChartLandingFragment(this)
    }

    /**
     * A fully authenticated user never gets the landing layout: the base view is returned and a
     * home redirect is posted 500 ms later. Otherwise fragment_mychart_landing is inflated without
     * attaching it to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (myChartLibrary.isFullyAuthenticated()) {
            // Todo - verify this needed to be posted
            Handler().postDelayed({
                // Redirect them to the home page if they try to access MyChart while logged in
                navigateHome()
            }, 500)

            myChartLibrary.openHomepageIfAllowed()
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(R.layout.fragment_mychart_landing, container, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.login_item) {
            mViewModel.showLogin(loginCallback)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createAccountButton = view.findViewById(R.id.mychart_create_account_button)
        myChartLoginButton = view.findViewById(R.id.mychart_log_in_button)
        alertBinding = DataBindingUtil.bind(view.findViewById(R.id.view_alert))
        updateAlert()

        if (mAutoLoginViewModel.shouldShowPrompt()){
            showLoginFragment()
        }

        createAccountButton.setOnClickListener { onCreateAccountClick(it) }
        myChartLoginButton.setOnClickListener { onLoginClick(it) }
        setHasOptionsMenu(true)
    }


    /**
     * Dagger calls this method after field injection inside injectMyChartLandingFragment in
     * onAttach, so the fragment is attached and requireActivity succeeds.
     */
    @Inject
    fun configureViewModel(networkUtil:NetworkMonitor, settingsRepository: SettingsRepository){
        mViewModel = ViewModelProvider(this).get(MyChartViewModel::class.java)
        mViewModel.myChartLibrary = myChartLibrary
        mViewModel.fragmentCoordinator = fragmentCoordinator

        val activity = requireActivity();
       mAutoLoginViewModel = ViewModelProvider(activity).get(LoginViewModel::class.java)
        Log.d(TAG,"configureViewModel: In mychart Landing fragment  "+myChartLibrary.videoVisit)
        // The old value is logged, then set to true every time the fragment is injected.
        myChartLibrary.videoVisit = true
        mAutoLoginViewModel.myChartLibrary = myChartLibrary
        mAutoLoginViewModel.settingsRepository = settingsRepository
        mAutoLoginViewModel.networkUtil = networkUtil
    }

    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        actionBarState.showBackButton.value = false
        actionBarState.title.value = getString(R.string.navigation_item_mychart)
        // Null when the user is fully authenticated, so the login item appears only for users who
        // are not.
        actionBarState.menu.value = mViewModel.getLoginMenuId()
    }


    /**
     * The login callback and the authenticated redirect both go through this coordinator deep
     * link.
     */
    private fun navigateHome() {
        fragmentCoordinator.deepLink("home")
    }

    private fun onCreateAccountClick(it: View?) {
        mViewModel.showCreateAccount(loginCallback)
    }
    private fun onLoginClick(it: View?) {
        mViewModel.showLogin(loginCallback)
    }

}
