/*
 * Drives a login screen by turning login attempts and their results into one-shot LiveData events
 * for the view to observe. login() records whether the attempt is biometric and passes the
 * credentials to LoginRepository. onLoginComplete() takes the result and runs on the repository's
 * scope. On success, it stores credentials for biometrics and seeds settings. On failure, it sorts
 * the cause into network, server, locked, reset, terms or invalid. Each notify method blocks on
 * the main dispatcher to set an event and then clear it to null. The visibility getters combine
 * biometric support and enrollment to decide which prompts show.
 */
package com.melveria.login.viewmodel

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.moh.http.login.PermissionInfoModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.util.NetworkMonitor
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.login.fragment.CreateAccountFragment
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.repository.LoginRepository
import com.melveria.mychartlibraries.MyChartLibrary
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Acts as its own coroutine scope on the IO dispatcher with a SupervisorJob, so one failed child
 * does not cancel the other launches; onCleared() cancels the whole scope.
 */
class LoginViewModel2(application: Application)
    : AndroidViewModel(application), CoroutineScope {

    /**
     * All lateinit fields must be assigned before any method runs; reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoginRepository : LoginRepository
    lateinit var mBiometricRepository : BiometricRepository
    lateinit var mSettingsRepository : SettingsRepository
    lateinit var fragmentCoordinator : FragmentCoordinator
    lateinit var networkUtil: NetworkMonitor
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var analytics: MelveRiaAnalytics

    /**
     * Set by login() and reset to false after every onLoginComplete(); it decides whether success
     * saves credentials for biometrics and whether a plain failure wipes stored biometrics.
     */
    var biometricLoginActive = false

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private val TAG = "LoginViewModel"

    val permissionsLiveData: MutableLiveData<ArrayList<PermissionInfoModel>> = MutableLiveData()

    val invalidLoginEvent = MutableLiveData<Boolean?>()
    val networkErrorEvent = MutableLiveData<Boolean?>()
    val accountLockedEvent = MutableLiveData<Boolean?>()
    val passwordResetEvent = MutableLiveData<Boolean?>()
    val termsDeclinedEvent = MutableLiveData<Boolean?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
    val serverErrorEvent = MutableLiveData<Boolean?>()
    val ageEligibilityLiveData : MutableLiveData<Boolean?> = MutableLiveData()

    var lastUsername = ""

    private fun onLoginResult (username : String, errorMessage : String?, loginInfo : LoginRepository.LoginInfo) {
        // Connectivity is checked first, so an offline failure is reported as a network error
        // whatever the message or login info say.
        if (!networkUtil.isConnected()) { notifyNetworkError();return }//We don't have a network connection, inform the view

        //Checking if our errorMessage is equivalent to the generic server error.
        if (errorMessage == myChartLibrary.getLoginErrorMessage(getApplication())) {notifyServerError();return}

        // Reached only when there is a connection and the message differs from the generic server
        // error.
        when (loginInfo) {
            LoginRepository.LoginInfo.ACCOUNT_LOCKED -> { notifyAccountLocked(); return }//The account is locked, inform the view
            LoginRepository.LoginInfo.PASSWORD_RESET_REQUIRED -> {
                // A missing stored username becomes "", so reset happens only on an exact match;
                // stored "ann" matches "ann" but not "Ann".
                val validUser = username == (mBiometricRepository.getLoginUsername() ?: "")//Check if this is the valid user
                if (validUser) mBiometricRepository.resetBiometrics()//The stored biometrics belong to this user, reset them.
                notifyPasswordReset();return
            }
            LoginRepository.LoginInfo.TERMS_DECLINED -> { notifyTermsDeclined(); return }
            else -> {
                // Any other outcome counts as invalid credentials; a failed biometric attempt
                // clears stored biometrics, while a failed password attempt leaves them.
                if (biometricLoginActive) { mBiometricRepository.resetBiometrics() }
                notifyInvalidLogin()
                return
            }//We get here if the login failed but there were no server errors
        }
    }

    private suspend fun handleLoginSuccess(username : String, password: String) {
        if (!biometricLoginActive) { mBiometricRepository.onLoginWasSuccessful(username, password) }//Only a password login hands the credentials to the biometric repository.
        initializeSettings()
        // Settings are seeded before the permissions and success event are posted.
        notifyValidLogin(mLoginRepository.permissionsAccessor)
    }

    private fun notifyAccountLocked() {
        // runBlocking on Main holds the calling IO thread until the main thread has set both
        // values, since LiveData.value must be set there. Setting true then null delivers true to
        // active observers and leaves null stored.
        runBlocking(Dispatchers.Main) {
            accountLockedEvent.value = true
            accountLockedEvent.value = null
        }
    }
    private fun notifyInvalidLogin() {
        runBlocking(Dispatchers.Main) {
            // false means a failed login here; notifyValidLogin sets true on this same LiveData
            // for success.
            invalidLoginEvent.value = false
            invalidLoginEvent.value = null
        }
    }

    private fun notifyNetworkError() {
        runBlocking(Dispatchers.Main) {
            // Like the other notifications, this value is cleared afterwards, so a newly attached
            // observer does not receive it again.
            networkErrorEvent.value = true
            networkErrorEvent.value = null
        }
    }

    private fun notifyPasswordReset() {
        runBlocking(Dispatchers.Main) {
            passwordResetEvent.value = true
            passwordResetEvent.value = null
        }
    }
    private fun notifyServerError() {
        runBlocking(Dispatchers.Main) {
            serverErrorEvent.value = true
            serverErrorEvent.value = null
        }
    }
    private fun notifyTermsDeclined() {
        runBlocking(Dispatchers.Main) {
            termsDeclinedEvent.value = true
            termsDeclinedEvent.value = null
        }
    }
    private fun notifyValidLogin(permissions : ArrayList<PermissionInfoModel>) {
        // Permissions are posted before the success flag, so an observer reacting to true can
        // already read them.
        runBlocking(Dispatchers.Main) {
            permissionsLiveData.value = permissions
            invalidLoginEvent.value = true
            invalidLoginEvent.value = null
        }
    }
    private fun initializeSettings() {
        //Seed the settings once.
        if (!mSettingsRepository.isInitialized()) {
            // Runs only while isInitialized() is false, so defaults are applied once.
            mSettingsRepository.setSettingsSeeded(true) //Set this true so we don't run through this again.
            mSettingsRepository.setPromptDefaults(true) //Turn the prompt defaults on.
        }
    }

    suspend fun fetchBiometricInfo() = mBiometricRepository.attemptBiometricLogin()

    fun getBiometricSectionVisibility() : Int {
        // Shown when biometrics are supported but not enrolled; once enrolled, this returns GONE
        // and getBiometricPromptVisibility returns VISIBLE instead.
        return if (isBiometricSupported() && !isBiometricEnrolled()) View.VISIBLE else View.GONE
    }

    fun getBiometricPromptVisibility() : Int { return if (isBiometricSupported() && isBiometricEnrolled()) View.VISIBLE else View.GONE }

    fun getPasswordPromptVisibility() : Int {
        // The password prompt is hidden only when biometrics are enrolled and the device reports
        // biometric support.
        return if (isBiometricSupported() && isBiometricEnrolled()) View.GONE else View.VISIBLE
    }

    /**
     * Returns "" when no username was saved; it uses the same key that saveUsername writes.
     */
    fun getSavedUsername() : String? = PreferenceManager.getDefaultSharedPreferences(getApplication())?.getString("com.melveria.login.shared.username", "")

    fun handleSinglePatientCase(patientId : String) {
        // The token is built on the calling thread before the coroutine starts.
        val token = mLoginRepository.buildRequestToken()
        Log.d(TAG, "handleSinglePatientCase: Request patientID   $patientId")
        launch {
            val patientDemographicsRequest = PatientDemographicsRequest(patientId)
            val demographicsResponse = mLoginRepository.getPatientDemographics(token, patientDemographicsRequest)
            Log.d(TAG, "handleSinglePatientCase: Response AGE   ${demographicsResponse.age}")
            // A failed lookup reports eligible (true). A successful one reports true only for age
            // 18 or more, so age 17 gives false.
            withContext(Dispatchers.Main) {
                if (demographicsResponse.success) {
                    ageEligibilityLiveData.postValue(demographicsResponse.age >= 18)
                }
                else {
                    ageEligibilityLiveData.postValue(true)
                }
            }
        }
    }

    fun isBiometricEnrolled() : Boolean { return mBiometricRepository.isBiometricEnabled() }
    fun isBiometricSupported() = mBiometricRepository.isBiometricAvailable()

    fun login(username: String, password: String, loginWithFingerprint : Boolean) {
        // postValue is used because login() may be called off the main thread.
        loadingLiveData.postValue(true)

        //Assigning the type of login
        biometricLoginActive = loginWithFingerprint

        //Attempt a login.
        mLoginRepository.login(username, password, myChartLibrary)
    }

    fun setBiometricEnabled(enabled : Boolean) {
        // Stores the given flag as the biometric repository's loginInProgress state.
        mBiometricRepository.loginInProgress = enabled
    }

    fun openCreateAccount () {
        fragmentCoordinator.showFragment(CreateAccountFragment())
    }

    fun onLoginComplete(username : String, password: String, it : LoginRepository.LoginResult) {
        // Runs on the login repository's scope rather than this view model's own.
        mLoginRepository.scope.launch {
            when (it.successful) {
                true -> handleLoginSuccess(username, password)
                false -> onLoginResult(username, it.errorMessage, it.loginInfo)
            }
            // Cleared after either path, so the next attempt is treated as a password login unless
            // login() says otherwise.
            biometricLoginActive = false
            loadingLiveData.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any open biometric prompt, then cancels this scope and any demographics lookups
        // still running in it.
        mBiometricRepository.cancelPrompt()
        cancel()
    }

    fun saveUsername(username : String) {
        // apply() writes the preference in the background without returning a result.
        PreferenceManager.getDefaultSharedPreferences(getApplication())?.edit()?.putString("com.melveria.login.shared.username", username)?.apply()
    }

}
