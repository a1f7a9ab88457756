/*
 * Decides at splash time whether the app may continue or must update. checkWebserviceAppVersion
 * asks AppUpdateRepository for the version status and maps it to a WebserviceUpdateCheck.
 * checkUpdateAvailable then takes that result, shows the forced-update dialog or starts a flexible
 * update flow. The screen learns the outcome through updateOptions LiveData and the
 * onSuccess/onFailure callbacks. All lateinit collaborators must be assigned before these methods
 * run, and open dialogs are kept in fields so dismissDialogs can close them.
 */
package com.melveria.mobile.splash

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.install.model.AppUpdateType
import com.melveria.core.api.NetworkError
import com.melveria.core.api.moh.http.update.AppUpdateRequest
import com.melveria.core.firebase.RemoteConfigLoader
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.showForcedUpdateDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * As a CoroutineScope it uses viewModelScope's context, so coroutines launched on it are cancelled
 * when the ViewModel is cleared.
 */
class SplashViewModel(mContext: Application) : AndroidViewModel(mContext), CoroutineScope {

    /**
     * Reading any lateinit collaborator before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: RemoteConfigLoader

    lateinit var remoteConfigRepository: RemoteConfigRepository

    lateinit var mRepo: AppUpdateRepository

    lateinit var mAppUpdater: AppUpdater

    lateinit var dataClear: VersionChecker

    private var splashDialog: Dialog? = null

    var forcedUpdateDialog: Dialog? = null
    var optionalUpdateDialog: Dialog? = null
    var errorDialog: Dialog? = null

    /**
     * Set to true by showForcedUpdate and to false by showUpdateAvailable.
     */
    var forcedUpdate: Boolean = false

    private val application = mContext

    /**
     * Keeps viewModelScope's Job but swaps in Dispatchers.IO, so work started on this scope runs
     * off the main thread.
     */
    private val dispatcherContext = viewModelScope.coroutineContext + Dispatchers.IO

    private val connectivityManager =
        mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** Basic Listener */
    var onSuccess: () -> Unit = {}
    var onFailure: () -> Unit = {}

    /**
     * Written with postValue from background paths and with value from the main-thread dialog
     * callbacks.
     */
    val updateOptions = MutableLiveData<UpdateOptions>()

    enum class UpdateOptions {
        CLOSE,
        CONTINUE,
        DOWNLOADING,
        RETRY
    }

    /**
     * FAILED covers both having no network and an unsuccessful repository response.
     */
    enum class WebserviceUpdateCheck {
        FORCED,
        OPTIONAL,
        NONE,
        FAILED
    }


    suspend fun checkUpdateAvailable(activity: Activity, check: WebserviceUpdateCheck) =
        coroutineScope {

            // When AppUpdater reports an update, completeUpdate runs before any branch on the web
            // service result.
            val immediateUpdate = mAppUpdater.checkForUpdate()
            if (immediateUpdate) {
                mAppUpdater.completeUpdate()
            }

            // NONE falls into the else branch and lets the splash continue.
            when (check) {
                WebserviceUpdateCheck.OPTIONAL -> showUpdateAvailable(activity)
                WebserviceUpdateCheck.FORCED -> showForcedUpdate(activity)
                WebserviceUpdateCheck.FAILED -> onFailure()
                else -> {
                    Log.d("AppUpdater", "No update needed")
                    updateOptions.postValue(UpdateOptions.CONTINUE)
                }
            }
        }

    suspend fun checkWebserviceAppVersion(): WebserviceUpdateCheck {

        // Without a connection, the repository is reset and onSuccess runs on the main thread, but
        // FAILED is still returned.
        if (!isNetworkConnected()) {
            withContext(Dispatchers.Main) {
                mRepo.reset()
                onSuccess()
            }

            return WebserviceUpdateCheck.FAILED
        }

        mRepo.checkAppVersion(AppUpdateRequest()).let {
            if (it.success) {
                // A null appVersion or any status string other than the two listed maps to NONE.
                return when (it.appVersion?.status) {
                    "UPGRADE AVAILABLE" -> WebserviceUpdateCheck.OPTIONAL
                    "FORCE UPGRADE" -> WebserviceUpdateCheck.FORCED
                    else -> WebserviceUpdateCheck.NONE
                }
            }

            // Unsuccessful result.
            withContext(Dispatchers.Main) {
                mRepo.reset()
                // Only a SERVER error calls onFailure; any other error, or none, calls onSuccess.
                when (it?.networkError) {
                    NetworkError.SERVER -> onFailure()
                    else -> onSuccess()
                }
            }

            return WebserviceUpdateCheck.FAILED
        }
    }

    /**
     * Safe calls skip dialogs that were never created.
     */
    internal fun dismissDialogs() {
        splashDialog?.dismiss()
        forcedUpdateDialog?.dismiss()
        optionalUpdateDialog?.dismiss()
        errorDialog?.dismiss()
    }

    internal suspend fun fetchRemoteConfig() {
        // A retry is made only when the first fetch returns false.
        if (!remoteConfigRepository.fetchRemoteConfig()) {
            remoteConfigRepository.fetchRemoteConfigWithRetry()
        }
    }

    /**
     * Takes the fetched config data and make it active
     */
    internal suspend fun activateRemoteConfig() {
        remoteConfig.awaitFetch()
    }

    /**
     * activeNetworkInfo is null when there is no active network, which yields false.
     */
    internal fun isNetworkConnected(): Boolean {
        // Return a boolean value related to whether the device is connected to the internet or not
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Shows the forced update dialog
     *
     * @param context in which the dialog should be shown
     */
    suspend fun showForcedUpdate(context: Context) = withContext(Dispatchers.Main) {

        // Runs on Dispatchers.Main because the dialog callbacks set updateOptions.value, which
        // needs the main thread; both buttons post CLOSE.
        forcedUpdate = true
        val dialog = context.showForcedUpdateDialog(
            { updateOptions.value = UpdateOptions.CLOSE },
            { updateOptions.value = UpdateOptions.CLOSE }
        )
        forcedUpdateDialog = dialog
    }


    /**
     * Starts the flexible update flow if one is available
     *
     * @param activity from which the update flow is started
     */
    suspend fun showUpdateAvailable(activity: Activity) = coroutineScope {

        forcedUpdate = false

        // CONTINUE is posted when flexible updates are unavailable or the flow fails to start;
        // once the flow starts, nothing is posted here.
        if (mAppUpdater.isUpdateTypeAvailable(AppUpdateType.FLEXIBLE)) {
            if (!mAppUpdater.startUpdateFlow(activity, AppUpdateType.FLEXIBLE)) {
                updateOptions.postValue(UpdateOptions.CONTINUE)
            }
        } else {
            updateOptions.postValue(UpdateOptions.CONTINUE)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcherContext

}
