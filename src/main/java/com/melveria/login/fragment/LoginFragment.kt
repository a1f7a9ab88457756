/*
 * Shows a full-screen log-in dialog and ends it through dismissWithResult once the user is logged
 * in, is turned away by the age check, or closes it. onAttach asks the login component to inject
 * the dependencies, copies them into a fragment-scoped LoginViewModel2 and points the
 * repositories' callbacks at the view model and at offerBiometrics. onViewCreated binds the
 * widgets and starts observing the view model's LiveData. Each outcome of a password or biometric
 * log-in arrives through those observers. Injection has to come first, because both steps read the
 * lateinit fields it fills.
 */
package com.melveria.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.melveria.core.dagger.ComponentManager
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.PhoneLinkUtil
import com.melveria.login.R
import com.melveria.login.dagger.getLoginComponent
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.login.util.BiometricPromoPrefs
import com.melveria.login.viewmodel.LoginViewModel2
import com.melveria.mychartlibraries.MyChartLibrary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The portal's log-in screen, shown full screen over the current tab: username and password, or
 * biometrics once they are set up on this device. The callback gets false after a log-in and true
 * when the user leaves without one. OnBoardingLoginFragment extends it for the onboarding.
 */
open class LoginFragment : FullScreenDialogFragment() {

    /**
     * Public so the injector can assign it; onAttach reads both of these right after injection,
     * and reading either one unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var biometricRepository: BiometricRepository
    lateinit var biometricPromoPrefs: BiometricPromoPrefs

    private lateinit var loginRepository: LoginRepository
    private lateinit var settingsRepository: SettingsRepository
    private lateinit var networkUtil: NetworkMonitor
    private lateinit var myChartLibrary: MyChartLibrary
    private lateinit var mViewModel: LoginViewModel2

    private lateinit var usernameInput: TextInputLayout
    private lateinit var passwordInput: TextInputLayout
    private lateinit var passwordLayout: View
    private lateinit var signInButton: Button
    private lateinit var loadingView: View

    /** As the caller hands it in; the screen logs in the same way either way. */
    val isLoginEnabled: Boolean
        get() = arguments?.getBoolean(KEY_LOGIN_ENABLED, true) ?: true

    /** The visit being booked, when the log-in comes from booking one; a video visit needs an adult. */
    private val visitType: String?
        get() = arguments?.getString(KEY_VISIT_TYPE)

    /**
     * Fills the four private dependencies, so it has to run before onAttach's view model block
     * reads them, or that block throws.
     */
    fun initDependencies(
        loginRepository: LoginRepository,
        settingsRepository: SettingsRepository,
        networkUtil: NetworkMonitor,
        myChartLibrary: MyChartLibrary
    ) {
        this.loginRepository = loginRepository
        this.settingsRepository = settingsRepository
        this.networkUtil = networkUtil
        this.myChartLibrary = myChartLibrary
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Has to come before the apply block below, which reads every injected field.
        ComponentManager.getLoginComponent().injectLoginFragment(this)

        // Scoped to this fragment, so a repeated onAttach on the same instance gets the same view
        // model back and overwrites its fields with the current dependencies.
        mViewModel = ViewModelProvider(this).get(LoginViewModel2::class.java).apply {
            mLoginRepository = loginRepository
            mBiometricRepository = biometricRepository
            mSettingsRepository = settingsRepository
            fragmentCoordinator = mFragmentCoordinator
            networkUtil = this@LoginFragment.networkUtil
            myChartLibrary = this@LoginFragment.myChartLibrary
            analytics = this@LoginFragment.analytics
        }
        // Points the repositories at this fragment and its view model: a finished log-in goes to
        // the view model, and both biometric success and a login update go to offerBiometrics.
        loginRepository.onLoginCompete = mViewModel::onLoginComplete
        biometricRepository.onBiometricSuccess = ::offerBiometrics
        biometricRepository.onLoginUpdate = ::offerBiometrics
        // Ignores both arguments and resumes the waiting repository with a default response.
        biometricRepository.onLoginSaved = { _, _ ->
            biometricRepository.resumeWithResponse(BiometricRepository.BiometricAuthResponse())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.login_title)
            setNavigationIcon(R.drawable.ic_close_blue)
            setNavigationOnClickListener { dismiss() }
        }
        usernameInput = view.findViewById(R.id.input_layout_username)
        passwordInput = view.findViewById(R.id.input_layout_password)
        passwordLayout = view.findViewById(R.id.layout_username)
        signInButton = view.findViewById(R.id.button_sign_in)
        loadingView = view.findViewById(R.id.password_loading)
        val rememberUsername = view.findViewById<CheckBox>(R.id.check_box_remember_username)

        // For example, a saved "jdoe" fills the field and ticks the box, while a null becomes ""
        // and leaves the box unticked.
        val savedUsername = mViewModel.getSavedUsername().orEmpty()
        usernameInput.editText?.setText(savedUsername)
        rememberUsername.isChecked = savedUsername.isNotEmpty()
        passwordLayout.visibility = mViewModel.getPasswordPromptVisibility()
        view.findViewById<View>(R.id.button_biometrics).visibility = mViewModel.getBiometricPromptVisibility()
        view.findViewById<View>(R.id.text_view_biometrics).visibility = mViewModel.getBiometricSectionVisibility()

        signInButton.setOnClickListener {
            val username = usernameInput.editText?.text?.toString().orEmpty()
            // An unticked box stores "", so on the next visit the field starts empty and the box
            // unticked.
            mViewModel.saveUsername(if (rememberUsername.isChecked) username else "")
            mViewModel.lastUsername = username
            // The false flag marks a typed-password log-in; the biometric path below passes true.
            mViewModel.login(username, passwordInput.editText?.text?.toString().orEmpty(), false)
        }
        view.findViewById<View>(R.id.button_biometrics).setOnClickListener { loginWithBiometrics() }
        view.findViewById<View>(R.id.text_view_forgot).setOnClickListener {
            mFragmentCoordinator.showFragment(MyChartForgotFragment.newInstance("Forgot username or password"))
        }
        view.findViewById<View>(R.id.button_account).setOnClickListener { mViewModel.openCreateAccount() }

        observeViewModel()
    }

    /** Calls back with false, as a finished log-in does, when the user is logged in already. */
    protected fun checkLoginStatus(onStatus: (Boolean) -> Unit) {
        if (loginRepository.isLoggedIn()) onStatus(false)
    }

    private fun observeViewModel() {
        // A null value counts as not loading, so the spinner hides and the button stays enabled.
        mViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
            signInButton.isEnabled = loading != true
        }
        // A true value here means the log-in succeeded. False clears the password and shows the
        // password layout again, so the user can retype it.
        mViewModel.invalidLoginEvent.observe(viewLifecycleOwner) { valid ->
            when (valid) {
                true -> onLoginSucceeded()
                false -> {
                    passwordInput.editText?.setText("")
                    passwordLayout.visibility = View.VISIBLE
                    showAlert(R.string.login_error_title, R.string.login_error_message, R.string.login_error_try_again)
                }
                null -> Unit
            }
        }
        mViewModel.networkErrorEvent.observe(viewLifecycleOwner) { error ->
            if (error == true) {
                showAlert(R.string.login_error_title, R.string.oops_error_message, R.string.login_error_try_again)
                // Clearing the value stops LiveData from handing the same error to the observer
                // that a recreated view registers.
                mViewModel.networkErrorEvent.value = null
            }
        }
        mViewModel.serverErrorEvent.observe(viewLifecycleOwner) { error ->
            if (error == true) showAlert(R.string.login_dialog_server_error_title, R.string.login_dialog_server_error_message, R.string.dismiss)
        }
        mViewModel.termsDeclinedEvent.observe(viewLifecycleOwner) { declined ->
            if (declined == true) showAlert(R.string.login_dialog_terms_declined_title, R.string.login_dialog_terms_declined_message, R.string.dismiss)
        }
        mViewModel.accountLockedEvent.observe(viewLifecycleOwner) { locked ->
            if (locked == true) {
                alertBuilder(R.string.login_dialog_locked_title, R.string.login_dialog_locked_message, R.string.dismiss)
                    .setPositiveButton(R.string.login_dialog_locked_call) { dialog, _ ->
                        dialog.dismiss()
                        PhoneLinkUtil.dialPhone(getString(R.string.support_phone), requireContext())
                    }.show()
            }
        }
        mViewModel.passwordResetEvent.observe(viewLifecycleOwner) { reset ->
            if (reset == true) {
                alertBuilder(R.string.login_dialog_password_reset_title, R.string.login_dialog_password_reset_message, R.string.dismiss)
                    .setPositiveButton(R.string.login_dialog_password_reset_positive_button) { dialog, _ ->
                        dialog.dismiss()
                        mFragmentCoordinator.showFragment(MyChartForgotFragment.newInstance("Reset password"))
                    }.show()
            }
        }
        // True dismisses with false, as a completed log-in does. False shows the under-eighteen
        // dialog, whose button dismisses with true.
        mViewModel.ageEligibilityLiveData.observe(viewLifecycleOwner) { eligible ->
            when (eligible) {
                true -> dismissWithResult(false)
                false -> showUnderEighteenError()
                null -> Unit
            }
        }
    }

    /** A video visit booked for the only patient needs that patient to be 18 or older. */
    private fun onLoginSucceeded() {
        // The comparison ignores case and returns false for a null visitType. So "in_video" with
        // one patient goes to the age check, and no visit type dismisses at once.
        if (visitType.equals("IN_VIDEO", true) && !myChartLibrary.hasMultiplePatients()) {
            mViewModel.handleSinglePatientCase(myChartLibrary.getCurrentPatient().accountId)
        } else {
            dismissWithResult(false)
        }
    }

    private fun loginWithBiometrics() {
        // Runs in the fragment's lifecycle scope, not the view's, so it is cancelled only when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // The repository blocks on the main thread to show its prompt: it is asked from a background one.
            val response = withContext(Dispatchers.IO) { mViewModel.fetchBiometricInfo() }
            if (response.successful) {
                mViewModel.lastUsername = response.username.orEmpty()
                mViewModel.login(response.username.orEmpty(), response.password.orEmpty(), true)
            } else {
                // A failed or cancelled biometric read falls back to showing the password entry.
                passwordLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * After a password log-in the biometric repository asks whether to keep the credentials for
     * biometrics; the log-in completes once the promo answers or is not due for this user.
     */
    private fun offerBiometrics(username: String, password: String) {
        // When no promo is due, resumes the repository at once with a default response so the
        // log-in can finish.
        if (!biometricPromoPrefs.shouldShowBiometricPromo(username)) {
            biometricRepository.resumeWithResponse(BiometricRepository.BiometricAuthResponse())
            return
        }
        val promo = BiometricPromoFragment(username)
        // Marks the user as prompted, then registers biometrics with the password just used.
        promo.onEnableClick = {
            biometricPromoPrefs.markBiometricPromoPrompted(username)
            promo.dismiss()
            biometricRepository.startRegistration(username, password)
        }
        promo.onLaterClick = {
            promo.dismiss()
            biometricRepository.resumeWithResponse(BiometricRepository.BiometricAuthResponse())
        }
        // The prefs keep no separate "never" record: Don't ask again declines as Later does
        promo.onNeverClick = {
            biometricPromoPrefs.markBiometricPromoPrompted(username)
            promo.onLaterClick()
        }
        // Every button of the promo either resumes the repository or starts registration, so the
        // log-in goes on whichever one is chosen.
        mFragmentCoordinator.showFragment(promo)
    }

    private fun showUnderEighteenError() {
        // The arguments are passed as message, button text, then title.
        val errorDialog = ErrorDialogFragment.newInstance(
            getString(R.string.login_under_eighteen_message),
            getString(R.string.dismiss),
            getString(R.string.login_under_eighteen_title)
        )
        errorDialog.onActionClick = {
            errorDialog.dismiss()
            dismissWithResult(true)
        }
        // Shown in the child fragment manager, so the dialog belongs to this fragment.
        errorDialog.show(childFragmentManager, ErrorDialogFragment::class.java.simpleName)
    }

    /**
     * The negative button only dismisses; callers such as the locked-account alert add their own
     * positive button before show().
     */
    private fun alertBuilder(title: Int, message: Int, dismissText: Int): AlertDialog.Builder =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(dismissText) { dialog, _ -> dialog.dismiss() }

    private fun showAlert(title: Int, message: Int, dismissText: Int) {
        alertBuilder(title, message, dismissText).show()
    }

    companion object {
        private const val KEY_LOGIN_ENABLED = "login_enabled"
        private const val KEY_VISIT_TYPE = "visit_type"

        /**
         * Sets no visit type, so a successful log-in always dismisses with false.
         */
        fun newInstance(isLoginEnabled: Boolean): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_LOGIN_ENABLED, isLoginEnabled) }
        }

        /** The log-in of a visit booking: after it, a video visit checks the patient's age. */
        fun showBiometricPromo(isLoginEnabled: Boolean, visitType: String?): LoginFragment = LoginFragment().apply {
            // visitType may be null; putString stores it and getString returns null, which leads
            // to the plain dismiss.
            arguments = Bundle().apply {
                putBoolean(KEY_LOGIN_ENABLED, isLoginEnabled)
                putString(KEY_VISIT_TYPE, visitType)
            }
        }
    }
}
