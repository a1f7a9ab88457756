/*
 * Backs a settings screen: it mirrors a stored setting and biometric state into LiveData, writes
 * toggle changes back to the repositories, and re-checks the user's password before registering
 * biometrics. Every lateinit dependency must be assigned before any method runs. verifyLogin
 * checks the password off the main thread, then on Main either sends a failure to logout or to a
 * callback, or registers biometric credentials and reports the result through callbacks.
 * Coroutines run in the view model's own scope, which is cancelled in onCleared.
 */
package com.melveria.account.settings

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.melveria.account.fragment.EnvironmentInfoFragment
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.PresentationUtil
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class SettingsViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; work starts on
     * the Default dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine launched from this scope, so callbacks do not fire after the
        // screen's view model is gone.
        coroutineContext.cancel()
    }

    lateinit var settingsRepository : SettingsRepository
    lateinit var biometricRepository: BiometricRepository
    lateinit var analytics : MelveRiaAnalytics
    lateinit var coordinator : FragmentCoordinator
    lateinit var termsRepo : TermsAndConditionsRepo
    lateinit var myChartLibrary : MyChartLibrary
    lateinit var loginRepository: LoginRepository
    lateinit var presentationUtil: PresentationUtil

    /**
     * The screen assigns these hooks; the empty defaults make an unassigned event a no-op.
     */
    var onLoginSuccess: () -> Unit = {}
    var onNetworkError: () -> Unit = {}
    var onLoginError: () -> Unit = {}
    var onAccountLocked: () -> Unit = {}
    var onLogoutSuccess: () -> Unit = {}
    var onLoginFailure: () -> Unit = {}

    val settingEnabled = MutableLiveData<Boolean>()
    val biometricEnabled = MutableLiveData<Boolean>()
    val biometricAvailable = MutableLiveData<Boolean>()
    val passwordMatches = MutableLiveData<Boolean>()
    val loading = MutableLiveData(false)

    fun openEnvironmentInfo() {
        coordinator.replaceFragment(EnvironmentInfoFragment())
    }

    fun updateSetting(enabled: Boolean) {
        // Writes only on a real change; before refreshState the value is null, so null != true
        // still writes.
        if (settingEnabled.value != enabled) {
            settingsRepository.setting = enabled
            settingEnabled.value = enabled
        }
    }

    fun updateBiometricEnabled(enabled: Boolean) {
        // Only a change is acted on; turning it off clears stored data, while turning it on just
        // updates the flag until verification succeeds.
        if (biometricEnabled.value != enabled) {
            changeBiometricEnabled(enabled)
        }
    }

    fun openNoticesPolicy(view: TextView) {
        if (!termsRepo.showTermsIfNeeded(coordinator)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.healthsystem.example/notices-policies"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(getApplication<Application>().applicationContext, intent, null)
        }
    }

    /**
     * Reloads all four LiveData values from the repositories; uses setValue, so it must be called
     * on the main thread.
     */
    fun refreshState() {
        settingEnabled.value = settingsRepository.setting
        biometricAvailable.value = biometricRepository.isBiometricAvailable()
        biometricEnabled.value = biometricRepository.isBiometricEnabled()
        passwordMatches.value = isPasswordValid()
    }

    fun verifyLogin(password: String) {
        launch {
            // postValue is used because this runs on the Default dispatcher.
            loading.postValue(true)
            val response = loginRepository.verifyPassword(password = password)
            // Callbacks touch the UI, so the result is handled on Main.
            withContext(Dispatchers.Main) {
                if (!response.successful) {
                    handleLoginResponse(response)
                    loading.postValue(false)
                } else {
                    handleSuccessfulLoginResponseAsync(loginRepository.username, password)
                    loading.postValue(false)
                }
            }
        }
    }

    private fun handleLoginResponse(loginResult: LoginRepository.LoginResult) {
        when {
            // A locked account forces a logout; a network error is recognised only by this exact
            // errorMessage string.
            loginResult.loginInfo == LoginRepository.LoginInfo.ACCOUNT_LOCKED -> logout()
            loginResult.errorMessage == "LoginRepositoryNetworkError" -> onNetworkError()
            else -> onLoginFailure()
        }
    }

    private fun changeBiometricEnabled(@Suppress("SameParameterValue") enabled: Boolean) {
        // Disabling clears stored biometric data and then re-reads every state value, so the
        // LiveData matches the repository.
        if (!enabled) {
            biometricRepository.clearBiometricData()
            refreshState()
        } else {
            biometricEnabled.value = enabled
        }
    }

    private suspend fun handleSuccessfulLoginResponseAsync(username: String, password: String)  {
        // Registers biometrics with the verified password; the error text "Locked out" selects the
        // account-locked callback.
        val result = verifyCredentials(username, password)
        when {
            result.successful -> onLoginSuccess()
            result.error == "Locked out" -> onAccountLocked()
            else -> onLoginError()
        }
    }

    private fun logout() {
        // Logout runs in the background; onLogoutSuccess fires on Main only after it returns.
        launch {
            loginRepository.logout(myChartLibrary)
            withContext(Dispatchers.Main) { onLogoutSuccess() }
        }
    }

    private suspend fun verifyCredentials(username: String, password: String): BiometricRepository.BiometricAuthResponse {
        return biometricRepository.registerBiometric(username, password)
    }

    /**
     * True only when fully authenticated and either no biometric username is stored, or it equals
     * the current login username; stored "a" against current "b" gives false.
     */
    private fun isPasswordValid(): Boolean =
            myChartLibrary.isFullyAuthenticated &&
                    (biometricRepository.getLoginUsername().isNullOrEmpty() ||
                            loginRepository.username == biometricRepository.getLoginUsername())
}
