/*
 * Shows a full-screen settings screen with a sign-in toggle, a biometrics toggle guarded by
 * password re-entry, a terms link and a version label. initialize builds the SettingsViewModel,
 * hands it repositories and callbacks, and calls refreshState. onViewCreated then injects
 * dependencies, binds the views, wires the listeners and observes the view model's LiveData.
 * Turning biometrics on opens or reuses a PasswordVerifyDialog, whose submit goes to verifyLogin;
 * the view model answers through the callbacks, which update that prompt, show an alert or reset
 * toggles. initialize must run before the view is created, because observeViewModel reads the
 * lateinit mViewModel.
 */
package com.melveria.account.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.melveria.account.R
import com.melveria.account.dagger.accountComponent
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary

class SettingsDialog : FullScreenDialogFragment() {

    // LateInits
    lateinit var mViewModel: SettingsViewModel

    /**
     * Bound in onViewCreated; reading any of these views before then throws, since they are
     * lateinit.
     */
    lateinit var loginSwitch: SwitchCompat
    lateinit var biometricsSwitch: SwitchCompat
    lateinit var biometricsContainer: LinearLayout
    lateinit var termsTextView: TextView
    lateinit var versionTextView: TextView
    lateinit var biometricsInfoTextView: TextView
    lateinit var biometricErrorTextView: TextView

    /**
     * Runs only from onAccountLocked, after the prompt is dismissed; the default does nothing.
     */
    var onDismissAction: () -> Unit = {}

    // Action functions
    private fun onPasswordVerified() {
        // Disables input on the open prompt once the password is verified; the ?. skips it when no
        // prompt is shown.
        getPromptFragment()?.setInputEnabled(false)
    }

    private fun onNetworkError() {
        getPromptFragment()?.showError(getString(R.string.oops_error_message))
    }

    private fun onPasswordFailed() {
        getPromptFragment()?.showError(getString(R.string.password_dialog_invalid_password))
    }

    /**
     * Wired to the view model's onLogoutSuccess. It closes the prompt, runs onDismissAction, then
     * shows an alert whose positive button dials the support number from resources.
     */
    private fun onAccountLocked() {
        getPromptFragment()?.dismiss()
        onDismissAction.invoke()

        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.settings_bio_account_disabled_title))
            setMessage(getString(R.string.settings_bio_account_disabled_message))
            setNegativeButton(R.string.dismiss) { dialog, _ ->
                dialog.dismiss()
            }
            setPositiveButton(getString(R.string.call)) { dialog, _ ->
                dialog.dismiss()
                PhoneLinkUtil.dialPhone(
                    getString(R.string.support_phone),
                    requireContext()
                )
            }
        }.show()
    }

    /**
     * Wired to the view model's onAccountLocked. Setting passwordMatches to false disables the
     * biometrics switch through its observer. The error text is then revealed, and the info text
     * gets bottom padding.
     */
    private fun onBiometricsDisabled() {
        getPromptFragment()?.dismiss()
        mViewModel.passwordMatches.value = false

        biometricErrorTextView.visibility = View.VISIBLE
        biometricsInfoTextView.setPadding(16.dpToPx, 0, 16.dpToPx, 16.dpToPx)
    }

    /**
     * Wired to onLoginError; it only closes the prompt and leaves both toggles as they are.
     */
    private fun onBiometricsFailed() {
        getPromptFragment()?.dismiss()
    }

    // Setup Functions
    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.settings_title)
            setNavigationIcon(R.drawable.ic_close_blue)
            setNavigationOnClickListener { dismiss() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // Because this is a checked-change listener, setting isChecked from the settingEnabled
        // observer also calls updateSetting with that value.
        loginSwitch.setOnCheckedChangeListener { _, isChecked -> mViewModel.updateSetting(isChecked) }
        // A click listener, unlike the one above, reacts to taps rather than to programmatic
        // isChecked changes. The biometricEnabled observer can therefore set the switch without
        // reopening the password prompt.
        biometricsSwitch.setOnClickListener {
            mViewModel.updateBiometricEnabled(biometricsSwitch.isChecked)
            // isChecked already holds the new state here. Switching on asks for the password
            // first, while switching off is tracked at once.
            if (biometricsSwitch.isChecked) {
                showBiometricsPrompt()
            } else {
                analytics.trackBiometricsSetting(false)
            }
        }

        termsTextView.setOnClickListener {
            mViewModel.openNoticesPolicy(termsTextView)
        }

        // Double-tapping the version text opens the environment info
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                mViewModel.openEnvironmentInfo()
                return true
            }
        })
        // Returning true consumes every touch, so the view gets no other click handling; the
        // detector acts only on double taps.
        versionTextView.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            true
        }
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun observeViewModel() {
        mViewModel.settingEnabled.observe(viewLifecycleOwner) { biometricsToggleEnabled ->
            loginSwitch.isChecked = biometricsToggleEnabled
        }

        mViewModel.biometricEnabled.observe(viewLifecycleOwner) { biometricToggleEnabled ->
            biometricsSwitch.isChecked = biometricToggleEnabled
        }

        // passwordMatches decides whether the biometrics switch can be toggled at all.
        mViewModel.passwordMatches.observe(viewLifecycleOwner) { enabled ->
            biometricsSwitch.isEnabled = enabled
        }

        // GONE removes the whole biometrics section from the layout when biometricAvailable is
        // false.
        mViewModel.biometricAvailable.observe(viewLifecycleOwner) { available ->
            biometricsContainer.visibility = if (available) View.VISIBLE else View.GONE
        }

        versionTextView.setText(
            PresentationUtil.highlightTitle(
                getString(R.string.environment_info_version),
                "6.27.1"
            ), TextView.BufferType.SPANNABLE
        )

        // Show and hide the progress bar
        mViewModel.loading.observe(viewLifecycleOwner) {
            // The prompt is looked up on each change, so progress shows on whichever
            // PasswordVerifyDialog is open and is skipped when none is.
            if (it) {
                getPromptFragment()?.showProgress()
            } else {
                getPromptFragment()?.hideProgress()
            }
        }
    }

    // Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must happen before findViewById and setup, which rely on injected fields such
        // as analytics and mFragmentCoordinator.
        ComponentManager.accountComponent.inject(this)

        loginSwitch = view.findViewById(R.id.settings_toggle_mychart)
        biometricsSwitch = view.findViewById(R.id.settings_toggle_biometrics)
        biometricsContainer = view.findViewById(R.id.settings_biometricsContainer)
        termsTextView = view.findViewById(R.id.settings_terms)
        versionTextView = view.findViewById(R.id.settings_versionNum)
        biometricsInfoTextView = view.findViewById(R.id.text_view_biometrics_info)
        biometricErrorTextView = view.findViewById(R.id.text_view_biometrics_error)

        // Listeners and observers need both the bound views and mViewModel, so they come after the
        // findViewById calls.
        setupListeners()
        observeViewModel()
        setupToolbar(view)
    }

    fun initialize(
        myChartLibrary: MyChartLibrary,
        termsAndConditionsRepository: TermsAndConditionsRepo,
        settingsRepository: SettingsRepository,
        biometricRepository: BiometricRepository,
        fragmentCoordinator: FragmentCoordinator,
        loginRepository: LoginRepository,
        presentationUtil: PresentationUtil
    ) {
        // ViewModelProvider(this) returns the same instance for this fragment, and these
        // assignments overwrite its dependencies and callbacks each time initialize runs.
        mViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java).apply {
            analytics = this@SettingsDialog.analytics
            this.biometricRepository = biometricRepository
            this.settingsRepository = settingsRepository
            this.termsRepo = termsAndConditionsRepository
            this.coordinator = fragmentCoordinator
            this.myChartLibrary = myChartLibrary
            this.loginRepository = loginRepository
            this.presentationUtil = presentationUtil
            // A verified password disables prompt input, and a wrong password or a network failure
            // shows an error on the prompt.
            this.onLoginSuccess = this@SettingsDialog::onPasswordVerified
            this.onNetworkError = this@SettingsDialog::onNetworkError
            this.onLoginFailure = this@SettingsDialog::onPasswordFailed
            // onLogoutSuccess leads to the account-disabled alert, onLoginError closes the prompt,
            // and onAccountLocked disables the biometrics switch.
            this.onLogoutSuccess = this@SettingsDialog::onAccountLocked
            this.onLoginError = this@SettingsDialog::onBiometricsFailed
            this.onAccountLocked = this@SettingsDialog::onBiometricsDisabled
        }

        // Runs last, so the view model already holds every dependency and callback assigned above.
        mViewModel.refreshState()
    }

    /**
     * Converts dp to pixels by screen density, truncating the result. At density 2.625, 16.dpToPx
     * is 42, and at density 1.5 it is 24.
     */
    private val Int.dpToPx: Int
        get() = (this * requireContext().resources.displayMetrics.density).toInt()

    /**
     * Reuses an existing prompt found by tag instead of opening a second one, and rebinds it to
     * this dialog's view model. Dismissing the prompt sets biometricEnabled to false, which
     * unchecks the switch through its observer.
     */
    private fun showBiometricsPrompt() {
        val promptFragment = getPromptFragment()
        if (promptFragment == null) {
            // Shown on the activity's fragment manager under the class simple name, the same tag
            // that getPromptFragment searches for.
            PasswordVerifyDialog().apply {
                username = mViewModel.loginRepository.username
                submitCallback = mViewModel::verifyLogin
                dismissCallback = { mViewModel.biometricEnabled.value = false }
            }.show(
                mFragmentCoordinator.activity.supportFragmentManager,
                PasswordVerifyDialog::class.java.simpleName
            )
        } else {
            promptFragment.apply {
                username = mViewModel.loginRepository.username
                submitCallback = mViewModel::verifyLogin
                dismissCallback = { mViewModel.biometricEnabled.value = false }
            }
        }
    }

    /**
     * Returns null when no fragment has the tag or it is not a PasswordVerifyDialog; each caller
     * here uses ?. or a null check.
     */
    fun getPromptFragment(): PasswordVerifyDialog? {
        return mFragmentCoordinator.activity.supportFragmentManager
            .findFragmentByTag(PasswordVerifyDialog::class.java.simpleName) as? PasswordVerifyDialog
    }
}
