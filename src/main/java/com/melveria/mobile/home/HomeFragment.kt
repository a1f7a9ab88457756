/*
 * Home screen fragment that shows a banner flipper and a list of cards, and starts login, logout,
 * settings and location-permission flows. injectDependencies fills two activity-scoped view models
 * with repositories and with callbacks into this fragment, and onDestroyView swaps those callbacks
 * for no-ops when the view goes away. onViewCreated builds the list, subscribes to login state,
 * cards, notification count and connectivity, and starts loading data. Login results arrive
 * through loginCallback into onLoginResult, which either opens the homepage or refreshes the cards
 * depending on loginLaunchPending. Menu actions and activity results feed back into the view
 * model, whose LiveData the observers turn into banner and list changes.
 */
package com.melveria.mobile.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.melveria.account.fragment.SupportFragment
import com.melveria.account.settings.SettingsDialog
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.SessionValuesRepository
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.widgets.MelveRiaViewFlipper
import com.melveria.feedback.FeedbackFragment
import com.melveria.feedback.faq.FAQFragment
import com.melveria.findcare.FindCareRepository
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.login.fragment.LoginLauncherFragment
import com.melveria.login.repository.LoginRepository
import com.melveria.login.repository.PatientDataRepository
import com.melveria.login.viewmodel.LoginViewModel
import com.melveria.mobile.activities.MainActivity
import com.melveria.mobile.dagger.homeComponent
import com.melveria.mobile.home.blog.BlogRepository
import com.melveria.mychart.R
import com.melveria.mychart.databinding.FragmentHomeBinding
import com.melveria.mychartlibraries.MyChartAlertManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : LoginLauncherFragment(), TermsAndConditionsRepo.TermsListener {
    /**
     * Negative-button handler for the settings dialog; it only closes the dialog.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Positive-button handler: closes the dialog, then opens the system details screen for this
     * app's own package, built as a "package" URI from the context's package name.
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        myAppSettings.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(myAppSettings)
    }

    /**
     * Starts two separate IO coroutines in the view model's scope, so locations and the blog list
     * load in parallel and neither waits for the other.
     */
    private fun getAllData() {
        mViewModel.viewModelScope.launch(Dispatchers.IO) { mViewModel.fetchLocations() }
        mViewModel.viewModelScope.launch(Dispatchers.IO) { mViewModel.fetchBlogListAsync() }
    }

    /**
     * Starts the banner flipper with a 7500 ms interval, then changes the timing on every flip.
     */
    private fun setupBannerFlipper() {
        mViewModel.updateNotificationNumber()
        mBinding.homeMychartBannerViewFlipper.run {
            isAutoStart = true
            flipInterval = 7500
            setOnViewFlipperFlippedListener(object : MelveRiaViewFlipper.OnViewFlipperFlippedListener {
                // viewId is used as a child index. Landing on a spacer sets a 7500 ms interval
                // with a push-up-in animation; landing on any other child sets 1000 ms with a
                // push-up-out animation.
                override fun onViewFlipperFlipped(viewFlipper: MelveRiaViewFlipper, viewId: Int) {
                    // Spacer views between the banners carry the id 0
                    if (viewFlipper.getChildAt(viewId)?.id == 0) {
                        mBinding.homeMychartBannerViewFlipper.flipInterval = 7500
                        viewFlipper.setInAnimation(this@HomeFragment.context, R.anim.push_up_in)
                        viewFlipper.outAnimation = null
                    } else {
                        mBinding.homeMychartBannerViewFlipper.flipInterval = 1000
                        viewFlipper.inAnimation = null
                        viewFlipper.setOutAnimation(this@HomeFragment.context, R.anim.push_up_out)
                    }
                }
            })
            startFlipping()
        }
    }

    /**
     * Either path ends in onTermsStateChanged: directly if terms are already accepted, or later
     * through the repository listener.
     */
    private fun checkTermsAccepted() {
        if (!termsRepository.isTermsAccepted()) {
            termsRepository.addResponseListener(this)
        } else {
            onTermsStateChanged(true)
        }
    }

    /**
     * Remembers whether a refresh is pending, so that a successful login opens the homepage
     * instead of rebuilding the cards.
     */
    private fun launchLoginRequested(refreshPending: Boolean) {
        loginLaunchPending = refreshPending
        showLoginFragment()
    }

    private fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            R.id.menu_item_login -> {
            }
            else -> {
            }
        }
    }

    lateinit var termsRepository: TermsAndConditionsRepo
    lateinit var settingsRepository: SettingsRepository
    lateinit var permissionsUtil: LocationProvider
    lateinit var deepLinkHandler: DeepLinkHandler
    /**
     * Set by launchLoginRequested and cleared only after a successful login; a cancelled login
     * leaves it set.
     */
    private var loginLaunchPending = false
    lateinit var remoteConfigRepository: RemoteConfigRepository
    lateinit var networkUtil: NetworkMonitor

    /**
     * Assigned in onCreateView; every view access below depends on it.
     */
    lateinit var mBinding: FragmentHomeBinding
    /**
     * Both view models are assigned only in injectDependencies, so any use before that call
     * throws.
     */
    lateinit var mViewModel: HomeViewModel
    lateinit var mAutoLoginViewModel: LoginViewModel

    /**
     * Each read returns a new lambda. It handles the result first and then resets the action bar,
     * so the menu matches the new login state.
     */
    override val loginCallback: (Boolean) -> Unit
        get() = { cancelled ->  onLoginResult(cancelled) ; applyActionBarDefaults()}

    /**
     * The prompt is marked as shown whether or not the user cancelled. Only a successful login
     * refreshes data, and a pending launch takes priority over the card rebuild.
     */
    fun onLoginResult(cancelled: Boolean) {
        mAutoLoginViewModel.setPromptShown(true)
        if (!cancelled) {
            if (loginLaunchPending) {
                loginLaunchPending = false
                myChartLibrary.openHomepageIfAllowed()
            } else {
                mViewModel.initMyChart(requireContext())
                mViewModel.updateNotificationNumber()
                mViewModel.rebuildCards()
            }
        }
    }

    /**
     * Runs as the settings dialog's dismiss action. Setting loggedIn to false makes
     * observeLoginStatus clear the data and show the logged-out banner.
     */
    private fun onLoggedOutFromSettings() {
        mViewModel.loggedIn.value = false
        applyActionBarDefaults()
    }

    override fun getSimpleClassName(): String {
        return "home"
    }

    /**
     * Posted from onStart with a 250 ms delay; it only shows the login fragment.
     */
    private fun refreshAfterDelay() {
        showLoginFragment()
    }

    private fun setupClickListeners() {
        mBinding.bottomLayout.setOnClickListener {
            onRetryClicked(it)
        }
    }

    private fun onRetryClicked(view: View) {
        mViewModel.onMyChartClicked()
    }

    /**
     * All four observers are bound to viewLifecycleOwner, so they stop with the view. Each lambda
     * parameter carries the emitted value, not a lifecycle owner.
     */
    private fun observeViewModel() {
        mViewModel.loggedIn.observe(viewLifecycleOwner) { lifeCycleOwner ->
            observeLoginStatus(lifeCycleOwner)
        }
        mViewModel.cards.observe(viewLifecycleOwner) { lifecycle ->
            onItemsChanged(
                lifecycle
            )
        }
        mViewModel.notificationCount.observe(viewLifecycleOwner) { lifecycleOwner ->
            onBannerCountChanged(
                lifecycleOwner
            )
        }
        networkUtil.getConnectivityLiveData().observe(viewLifecycleOwner) { lifecycleOwner ->
            onNetworkAvailable(
                lifecycleOwner
            )
        }
    }

    /**
     * The flipper is cleared first on every change. True shows banners for the current count (null
     * counts as 0) and fetches appointments and messages. False or null clears data and shows
     * contentLayout alone.
     */
    private fun observeLoginStatus(lifeCycleOwner: Boolean?) {
        mBinding.homeMychartBannerViewFlipper.removeAllViews()
        if (lifeCycleOwner == true) {
            showBanner(mViewModel.notificationCount.value ?: 0)
            mViewModel.getFutureAppointments()
            mViewModel.getUnreadMessages()
        } else {
            mViewModel.clearBlogAndMyChartData()
            mBinding.homeMychartBannerViewFlipper.addView(mBinding.contentLayout)
        }
    }

    /**
     * A null list is ignored; any other list, including an empty one, replaces the adapter's
     * items.
     */
    private fun onItemsChanged(lifecycleOwner: List<HomeListItem>?) {
        lifecycleOwner?.let {
            adapter.items = it
        }
    }

    private fun onBannerCountChanged(lifecycleOwner: Int?) {
        // Integer.MIN_VALUE is the value posted on logout; it leaves the flipper as
        // observeLoginStatus set it. Any other value must be non-null here.
        if (lifecycleOwner != Integer.MIN_VALUE) {
            mBinding.homeMychartBannerViewFlipper.removeAllViews()
            showBanner(lifecycleOwner!!)
        }
    }

    /**
     * Only true triggers a reload; false and null do nothing.
     */
    private fun onNetworkAvailable(lifecycleOwner: Boolean?) {
        if (lifecycleOwner == true) {
            getAllData()
        }
    }

    /**
     * Callers clear the flipper first, because these binding views are re-added each time and a
     * view that already has a parent cannot be added again. For example, a count of 3 gives four
     * children: imageTwo, a 0x0 spacer, titleText, a 0x0 spacer. A count of 0 or less gives
     * imageTwo only.
     */
    private fun showBanner(count: Int) {
        if (count > 0) {
            mBinding.homeMychartBannerViewFlipper.addView(mBinding.imageTwo)
            mBinding.homeMychartBannerViewFlipper.addView(View(context).apply { id = 0 }, 0, 0)
            mBinding.homeMychartBannerViewFlipper.addView(mBinding.titleText)
            mBinding.homeMychartBannerViewFlipper.addView(View(context).apply {  id =  0}, 0, 0)
        } else {
            mBinding.homeMychartBannerViewFlipper.addView(mBinding.imageTwo)
        }
    }

    /**
     * Replaced in onViewCreated, so each new view gets a fresh adapter.
     */
    private var adapter = HomeAdapter()
    private val logTag4 = "HomeFragment"

    /**
     * Shown after a permanent denial, when the permission can only be granted from the app's
     * system settings.
     */
    private fun showSettingsDialog(permissionErrorMessage: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(permissionErrorMessage)
            .setPositiveButton("SETTINGS") { dialog, which -> openAppSettings(dialog, which) }
            .setNegativeButton("CANCEL") { dialog, which -> dismissDialog(dialog, which) }
            .create()
            .show()
    }

    /**
     * Does nothing while the fragment is detached (null context). The menu resource is chosen from
     * the login repository's current state.
     */
    override fun applyActionBarDefaults() {
        super.applyActionBarDefaults()
        context?.apply {
            apply {
                actionBarState.apply {
                    showBackButton.value = false
                    elevation.value = 0
                    title.value = this@HomeFragment.getString(R.string.home_titleText)

                    menu.value = mViewModel.getToolbarMenuRes(mViewModel.mLoginRepository.isLoggedIn())
                    Log.d(logTag4, "configureActionBar: IN HOME FRAGMENT")
                }
            }
        }
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        mViewModel.checkSettings(requireContext())
    }

    /**
     * Rebuilds the cards with a true flag and updates location visibility, the same steps that
     * follow a permanent denial.
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        super.onPermissionsDenied(deniedPermissions)
        mViewModel.rebuildCards(true)
        mViewModel.updateLocationVisibility()
    }

    /**
     * Ignores its argument. Removing the listener here means one registration produces at most one
     * refresh request.
     */
    override fun onTermsStateChanged(isTermsAccepted: Boolean) {
        mViewModel.setRefreshPending(true)
        termsRepository.removeResponseListener(this)
    }

    override fun onPermissionsPermanentlyDenied(deniedPermissions: List<String>) {
        super.onPermissionsPermanentlyDenied(deniedPermissions)
        val message = getString(R.string.location_permissions_denied)
        showSettingsDialog(message)
        mViewModel.rebuildCards(true)
        mViewModel.updateLocationVisibility()
    }

    /**
     * Request 100 with OK re-fetches locations and then updates visibility on the main thread.
     * Request 100 with any other result passes whether it was RESULT_CANCELED, so
     * RESULT_FIRST_USER gives false. 55250 and 55251 each clear one list and re-fetch the other.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mViewModel.launch {
                mViewModel.fetchLocations()
                withContext(Dispatchers.Main) {
                    mViewModel.updateLocationVisibility()
                }
            }
        } else if (requestCode == 100) {
            mViewModel.updateLocationVisibility(resultCode == Activity.RESULT_CANCELED)
        } else if (requestCode == 55250) {
            mViewModel.unreadMessages.value = null
            mViewModel.getFutureAppointments()
        } else if (requestCode == 55251) {
            mViewModel.futureAppointments.value = null
            mViewModel.getUnreadMessages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Keeps this instance across configuration changes; setHasOptionsMenu above lets
        // onOptionsItemSelected receive menu clicks.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        mBinding.apply {
            // Bindings follow viewLifecycleOwner, not the fragment's lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        return mBinding.root

    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while viewLifecycleOwner is still readable.
        mViewModel.notificationCount.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Covers the case where the terms were never answered and the listener is still
        // registered.
        termsRepository.removeResponseListener(this)
        mViewModel.unreadMessages.value = null
        mViewModel.futureAppointments.value = null
        // The view models belong to the activity and outlive this view; the callbacks are replaced
        // with no-ops so they no longer reach this fragment.
        mViewModel.onMyChartLinkRequested = {}
        mViewModel.onLocationPermissionRequest = {}
        // The shared view model keeps its data after this view is gone, so the cards are emptied
        // for the next view.
        mViewModel.cards.value = listOf() //empty list
    }

    /**
     * Settings, a login tap when already authenticated, and a logout tap when not authenticated
     * all fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        Log.d(logTag4, "onOptionsItemSelected:AFTER logsettingsItem ")
        when (item.itemId){
            R.id.settings_item -> {
                fragmentCoordinator.showFragment(SettingsDialog().apply {
                    onDismissAction ={onLoggedOutFromSettings()}
                })
            }
            R.id.menu_item_feedback -> {
                fragmentCoordinator.showFragment(FeedbackFragment())
                return true
            }
            R.id.menu_item_faq -> {
                fragmentCoordinator.showFragment(FAQFragment())
                return true
            }

            R.id.menu_item_login -> {
                if (!myChartLibrary.isFullyAuthenticated){
                    showLoginFragment()
                    return true
                }
            }
            R.id.menu_item_logout -> {
                if (myChartLibrary.isFullyAuthenticated){
                    // After logout the authentication state is checked again. If logout took
                    // effect, loggedIn becomes false and MIN_VALUE is posted, so the banner stays
                    // as the logged-out branch set it. postValue is used because this coroutine
                    // may run off the main thread; the card and toolbar updates switch to Main.
                    mViewModel.viewModelScope.launch(mViewModel.coroutineContext) {
                        mViewModel.mLoginRepository.logout(myChartLibrary)
                        if (myChartLibrary.isFullyAuthenticated) {
                            mViewModel.loggedIn.postValue(true)
                        } else {
                            mViewModel.loggedIn.postValue(false)
                            mViewModel.notificationCount.postValue(Integer.MIN_VALUE)
                        }
                        withContext(Dispatchers.Main) {
                            mViewModel.rebuildCards()
                            applyActionBarDefaults()
                            }
                        }
                    return true
                }
            }
            R.id.menu_item_support -> {
                fragmentCoordinator.showFragment(SupportFragment())
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count and cards every time the fragment returns to the foreground.
        mViewModel.updateNotificationNumber()
        mViewModel.rebuildCards()
    }

    override fun onStart() {
        super.onStart()
        // The login prompt is posted only when the disclosure is accepted, the prompt should be
        // shown, and no intent data is present. A host that is not MainActivity counts as no
        // intent data.
        if (!mViewModel.isDisclosureNotAccepted()) {
            if (mAutoLoginViewModel.shouldShowPrompt()) {
                val autoLoginStatus = (activity as? MainActivity)?.intentDataPresent ?: false
                if (!autoLoginStatus) {
                    // Handler() binds to the current thread's looper, which is the main thread
                    // here, and delays the prompt by 250 ms.
                    Handler().postDelayed({ refreshAfterDelay() }, 250)
                }
            }
        }
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first: every later step reads lateinit fields, which throw if still
        // unset.
        ComponentManager.homeComponent.inject(this)
        // Registers this fragment as a terms listener when needed; onDestroyView removes the
        // listener again.
        checkTermsAccepted()
        adapter = HomeAdapter()
        mBinding.apply {
            viewModel = this@HomeFragment.mViewModel
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(CardSpacingDecoration())
        }
        mViewModel.rebuildCards()
        observeViewModel()
        setupBannerFlipper()

        mViewModel.updateLocationVisibility()
        setupClickListeners()
        getAllData()
    }

    // Hands the dependencies over to the shared view models
    fun injectDependencies(
        blogRepository: BlogRepository,
        findCareRepository: FindCareRepository,
        loginRepository: LoginRepository,
        permissionsUtil: LocationProvider,
        settingsRepository: SettingsRepository,
        sessionValuesRepo: SessionValuesRepository,
        patientDataRepository: PatientDataRepository,
        myChartAlertManager: MyChartAlertManager
    ) {
        // ViewModelProvider scoped to the activity returns the same instances to every fragment in
        // it, so these assignments replace shared state. requireActivity throws if the fragment is
        // not attached.
        mViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        mAutoLoginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        mViewModel.apply {
            this.mBlogRepository = blogRepository
            mFragmentCoordinator = this@HomeFragment.fragmentCoordinator
            this.mFindCareRepository = findCareRepository
            this.mLoginRepository = loginRepository
            this.mPermissionsUtil = permissionsUtil
            // Seeds loggedIn from the current authentication, so the first observeLoginStatus call
            // matches it.
            loggedIn.value = this@HomeFragment.myChartLibrary.isFullyAuthenticated
            analytics = this@HomeFragment.analytics
            coreRepository = sessionValuesRepo
            this@HomeFragment.myChartLibrary.isPrioritizeVideoVisits =true
            this.myChartLibrary = this@HomeFragment.myChartLibrary
            this.patientDataRepository = patientDataRepository
            this.myChartAlertManager = myChartAlertManager
            this.remoteConfigRepository = this@HomeFragment.remoteConfigRepository

            // These lambdas capture this fragment; onDestroyView resets both.
            onMyChartLinkRequested = { launchLoginRequested(it) }
            // The spread operator passes the received array as the varargs of
            // requestPermissionsWithDelay.
            onLocationPermissionRequest = { requestPermissionsWithDelay(*it) }
        }

        // Gives the login view model what it needs to decide whether onStart shows the login
        // prompt.
        mAutoLoginViewModel.apply {
            this.settingsRepository = settingsRepository
            this.myChartLibrary = this@HomeFragment.myChartLibrary
            this.networkUtil = this@HomeFragment.networkUtil
        }
    }
}
