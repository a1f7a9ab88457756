/*
 * Runs the startup screen. It first checks remote config and the webservice app version through
 * the activity-scoped SplashViewModel, then reacts to the UpdateOptions the view model publishes.
 * Next it runs the terms check, and the terms result either plays the MotionLayout animation that
 * reveals the get-started button or launches the main activity directly. initViewModel must run
 * before onViewCreated reaches observeUpdateOptions, because viewModel is lateinit.
 * termsResponseReceived decides whether a later onResume repeats the whole version check or only
 * the terms check.
 */
package com.melveria.mobile.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.transition.Fade
import androidx.transition.TransitionSet
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.dagger.DaggerComponentHolder
import com.melveria.core.firebase.RemoteConfigLoader
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.TranslationYTransition
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.model.transition.SimpleTransition
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.dagger.onboardingComponent
import com.melveria.mobile.splash.SplashViewModel
import com.melveria.mobile.splash.SplashViewModel.UpdateOptions
import com.melveria.mobile.splash.VersionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own terms listener and MotionLayout listener, registering and removing itself on the
 * repository and the layout.
 */
class UpdateCheckFragment : Fragment(), TermsAndConditionsRepo.TermsListener, MotionLayout.TransitionListener {

    private lateinit var motionLayout: MotionLayout
    private lateinit var loader: ProgressBar
    private lateinit var downloadTextView: TextView
    private lateinit var getStartedButton: Button

    /**
     * Non-private lateinit fields that must be assigned before use; the inject call in
     * onViewCreated runs ahead of every method that reads them.
     */
    lateinit var mAppUpdater: AppUpdater
    lateinit var mAnalytics: MelveRiaAnalytics
    lateinit var mFragmentCoordinator: FragmentCoordinator
    lateinit var mainActivityLauncher: MainActivityLauncher
    lateinit var mTermsAndConditionsRepo: TermsAndConditionsRepo
    private lateinit var viewModel: SplashViewModel

    private var checkedOnce = false
    /**
     * Set once any terms result arrives, after which onResume skips the version check and goes
     * straight to the terms check.
     */
    private var termsResponseReceived = false
    /**
     * Read from default preferences with a default of true, so a missing key counts as first
     * launch; it is passed negated to checkTermsAsync.
     */
    private var shouldStartOnboarding = false
    /**
     * Last value reported by onTermsStateChanged, read together with showWhatsNew when the button
     * is clicked.
     */
    private var accepted = false
    private var showWhatsNew = false

    /**
     * Milliseconds, shared by the exit fade and several enter transitions.
     */
    private val transitionDuration: Long = 300

    /**
     * Sets the exit transition on attach so it is already in place before any later navigation
     * replaces this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupExitTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_update_check, container, false)

    /**
     * The view model is scoped to the activity and outlives this view, so its callbacks are
     * replaced with no-ops to keep it from opening dialogs through a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        motionLayout.setTransitionListener(null)
        mTermsAndConditionsRepo.removeResponseListener(this)
        viewModel.onSuccess = {}
        viewModel.onFailure = {}
    }

    /**
     * Dialogs held by the view model are dismissed first. With no terms result yet, retry repeats
     * the full remote config and version sequence.
     */
    override fun onResume() {
        super.onResume()
        viewModel.dismissDialogs()

        if (termsResponseReceived || checkedOnce) {
            registerAndStartTermsCheck()
        } else {
            retry()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        motionLayout = view.findViewById(R.id.motion_layout)
        loader = view.findViewById(R.id.loader)
        downloadTextView = view.findViewById(R.id.download_text)
        getStartedButton = view.findViewById(R.id.button_get_started)

        // Injection must come before the terms repository is used in onResume and before
        // initViewModel reads mAppUpdater and mAnalytics.
        DaggerComponentHolder.onboardingComponent.inject(this)

        motionLayout.setTransitionListener(this)

        shouldStartOnboarding = getSharedPreferences()
            .getBoolean("should_start_onboarding_key", true)

        // True only when the resource flag is on and the stored version is absent or below 500.
        // For example, an absent key gives true, 499 gives true, and 500 gives false, which is the
        // value markWhatsNewSeen writes.
        showWhatsNew = requireContext().resources.getBoolean(R.bool.show_whats_new) &&
            (!getSharedPreferences().contains("whats_new_last_version") ||
                getSharedPreferences().getInt("whats_new_last_version", Int.MAX_VALUE) < 500)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        observeUpdateOptions()
    }

    /**
     * Reaching download_layout waits 800 ms and then chains a 700 ms transition to end. view?.
     * skips the post when the view is already gone. Reaching end wires the button.
     */
    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        when (currentId) {
            R.id.download_layout -> {
                view?.postDelayed({
                    setupMotionLayout(layout)
                }, 800)
            }
            R.id.end -> {
                bindGetStartedButton()
            }
        }
    }

    /**
     * Branches in order. With onboarding pending, it animates to the end and stops listening. If
     * terms are not accepted and the terms activity was not launched, it requests another check on
     * IO with true. If terms are accepted and the terms activity was not launched, it launches the
     * main activity. Once the terms activity is launched, it does nothing.
     */
    override fun onTermsStateChanged(accepted: Boolean) {
        this.accepted = accepted
        termsResponseReceived = true

        when {
            shouldStartOnboarding -> {
                motionLayout.transitionToEnd()
                mTermsAndConditionsRepo.removeResponseListener(this)
            }
            !mTermsAndConditionsRepo.isTermsAccepted() && !mTermsAndConditionsRepo.isTermsActivityLaunched() -> {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    mTermsAndConditionsRepo.checkTermsAsync(true)
                }
            }
            !mTermsAndConditionsRepo.isTermsActivityLaunched() -> {
                mTermsAndConditionsRepo.removeResponseListener(this)
                mainActivityLauncher.launchMainActivity(requireActivity())
            }
        }
    }

    /**
     * The view model comes from the activity's provider, so it is shared with other fragments of
     * that activity. onSuccess is wired to showNoNetworkDialog and onFailure to
     * showNoWebservicesDialog.
     */
    fun initViewModel(
        appUpdateRepository: AppUpdateRepository,
        firebaseRemoteConfig: RemoteConfigLoader,
        remoteConfigRepository: RemoteConfigRepository
    ) {
        viewModel = ViewModelProvider(requireActivity()).get(SplashViewModel::class.java)
        viewModel.mRepo = appUpdateRepository
        viewModel.remoteConfig = firebaseRemoteConfig
        viewModel.mAppUpdater = mAppUpdater
        viewModel.remoteConfigRepository = remoteConfigRepository
        viewModel.onSuccess = ::showNoNetworkDialog
        viewModel.onFailure = ::showNoWebservicesDialog
        viewModel.dataClear = VersionChecker(mAnalytics, firebaseRemoteConfig)
    }

    private fun setupMotionLayout(motionLayout: MotionLayout?) {
        motionLayout?.setTransition(R.id.download_layout, R.id.end)
        motionLayout?.setTransitionDuration(700)
        motionLayout?.transitionToEnd()
    }

    override fun onTransitionTrigger(
        layout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) { /* unused */ }

    override fun onTransitionStarted(
        layout: MotionLayout?,
        startId: Int,
        endId: Int
    ) { /* unused */ }

    override fun onTransitionChange(
        layout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) { /* unused */ }

    /**
     * The progress bar and its caption always share one visibility.
     */
    private fun setLoaderVisibility(visibility: Int) {
        loader.visibility = visibility
        downloadTextView.visibility = visibility
    }

    private fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    private fun openWirelessSettings() {
        // NEW_TASK starts the system settings screen in its own task.
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun registerAndStartTermsCheck() {
        mTermsAndConditionsRepo.addResponseListener(this)
        startTermsCheck()
    }

    /**
     * Returns early when the fragment is detached. A FAILED webservice check stops before
     * activateRemoteConfig, so config is activated only after a non-FAILED result. The version
     * check and update check then run with that state.
     */
    private fun retry() {
        viewModel.launch {
            val activity = activity ?: return@launch
            viewModel.fetchRemoteConfig()
            val state = viewModel.checkWebserviceAppVersion()
            if (state == SplashViewModel.WebserviceUpdateCheck.FAILED) return@launch
            viewModel.activateRemoteConfig()
            viewModel.dataClear.checkVersion(activity)
            viewModel.checkUpdateAvailable(activity, state)
        }
    }

    /**
     * Writing 500 makes showWhatsNew false on the next onViewCreated, since 500 is not below 500.
     */
    private fun markWhatsNewSeen() {
        getSharedPreferences()
            .edit()
            .putInt("whats_new_last_version", 500)
            .apply()
    }

    /**
     * The destination is read at click time, so a terms result arriving after the animation still
     * counts.
     */
    private fun bindGetStartedButton() {
        getStartedButton.setOnClickListener {
            if (accepted && showWhatsNew) {
                navigateToWhatsNew()
            } else {
                navigateToWelcome()
            }
        }
    }

    /**
     * The whole view fades, while motion_layout slides from 0 to -128 over the same 300 ms.
     */
    private fun setupExitTransition() {
        val transitionSet = TransitionSet()

        Fade().apply {
            duration = transitionDuration
            transitionSet.addTransition(this)
        }

        TranslationYTransition(
            offsetYAmount = 0,
            endOffsetYAmount = -128
        ).apply {
            duration = transitionDuration
            addTarget(R.id.motion_layout)
        }.also { transitionSet.addTransition(it) }

        exitTransition = transitionSet
    }

    /**
     * CLOSE finishes the whole activity. RETRY reruns the version sequence. Values not listed are
     * ignored.
     */
    private fun observeUpdateOptions() {
        viewModel.updateOptions.observe(viewLifecycleOwner) {
            when (it) {
                UpdateOptions.DOWNLOADING -> setLoaderVisibility(View.VISIBLE)
                UpdateOptions.CONTINUE -> registerAndStartTermsCheck()
                UpdateOptions.CLOSE -> requireActivity().finish()
                UpdateOptions.RETRY -> retry()
                else -> {/** Nothing */}
            }
        }
    }

    /**
     * With terms already accepted, no dialog is shown: the terms check starts and the main
     * activity is launched from the view's queue. Otherwise a non-cancelable dialog is stored on
     * the view model.
     */
    private fun showNoNetworkDialog() {
        if (mTermsAndConditionsRepo.isTermsAccepted()) {
            requireView().post {
                startTermsCheck()
                mainActivityLauncher.launchMainActivity(requireActivity())
            }
        } else {
            viewModel.optionalUpdateDialog = (
                AlertDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.no_internet_title))
                    .setMessage(getString(R.string.no_internet_update))
                    .setPositiveButton(getString(R.string.button_try_again)) { dialog, _ ->
                        dialog.dismiss()
                        // Setting value synchronously on the main thread lets the observer call
                        // retry.
                        viewModel.updateOptions.value = UpdateOptions.RETRY
                    }
                    .setNegativeButton(getString(R.string.button_settings)) { _, _ ->
                        openWirelessSettings()
                    }
                    .setCancelable(false)
                    .show()
            )
        }
    }

    /**
     * Same accepted-terms shortcut as showNoNetworkDialog. Otherwise a non-cancelable error dialog
     * offering retry or quit is stored as errorDialog.
     */
    private fun showNoWebservicesDialog() {
        if (mTermsAndConditionsRepo.isTermsAccepted()) {
            requireView().post {
                startTermsCheck()
                mainActivityLauncher.launchMainActivity(requireActivity())
            }
        } else {
            viewModel.errorDialog = (
                AlertDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.no_webservices_title))
                    .setMessage(getString(R.string.no_webservices))
                    .setPositiveButton(getString(R.string.button_try_again)) { dialog, _ ->
                        dialog.dismiss()
                        viewModel.updateOptions.value = UpdateOptions.RETRY
                    }
                    .setNegativeButton(getString(R.string.quit)) { _, _ ->
                        viewModel.updateOptions.postValue(UpdateOptions.CLOSE)
                    }
                    .setCancelable(false)
                    .show()
            )
        }
    }

    /**
     * Passes true only when onboarding is not pending.
     */
    private fun startTermsCheck() {
        viewModel.launch {
            mTermsAndConditionsRepo.checkTermsAsync(!shouldStartOnboarding)
        }
    }

    /**
     * Both destinations mark what's-new as seen before navigating, so it is shown at most once.
     */
    private fun navigateToWelcome() {
        markWhatsNewSeen()
        mFragmentCoordinator.transitionForward(
            OnboardingFragment(),
            SimpleTransition.NONE,
            false
        )
    }

    /**
     * The enter transition fades the TermsFragment in while scroller_view rises from 256 over 500
     * ms and head_text rises from 32 over 300 ms.
     */
    private fun navigateToWhatsNew() {
        markWhatsNewSeen()
        val fragment = TermsFragment()

        val inTransitionSet = TransitionSet()
        Fade().apply {
            duration = transitionDuration
            inTransitionSet.addTransition(this)
        }

        TranslationYTransition(
            offsetYAmount = 256
        ).apply {
            duration = 500
            addTarget(R.id.scroller_view)
        }.also { inTransitionSet.addTransition(it) }

        TranslationYTransition(
            offsetYAmount = 32
        ).apply {
            duration = transitionDuration
            addTarget(R.id.head_text)
        }.also { inTransitionSet.addTransition(it) }

        fragment.enterTransition = inTransitionSet

        mFragmentCoordinator.transitionForward(fragment, SimpleTransition.NONE, false)
    }
}
