/*
 * Drives Google Play in-app updates: each suspend function asks AppUpdateManager for AppUpdateInfo
 * and turns the Task's success or failure callback into a Boolean through suspendCoroutine.
 * startUpdateFlow launches the Play update screen with UPDATE_REQUEST_CODE. The hosting activity
 * must forward its result to handleActivityResult, which watches install state once the user
 * accepts. A finished download is either installed at once (FOREGROUND) or reported through the
 * updateState LiveData (BACKGROUND), so the UI can call completeUpdate later. checkForUpdate tells
 * whether a download is already waiting to install.
 */
package com.melveria.mobile

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppUpdater(
    private val appUpdateManager: AppUpdateManager
) {
    companion object {
        // request code of the in-app update flow
        const val UPDATE_REQUEST_CODE = 42
    }

    /**
     * Chooses what happens once the download finishes: FOREGROUND installs straight away,
     * BACKGROUND only flags it in updateState.
     */
    enum class InstallType {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Becomes true once a BACKGROUND update is downloaded and waits for completeUpdate; set back
     * to false when the flow reports failure.
     */
    private val updateState = MutableLiveData(false)

    /**
     * Each call fetches fresh info; only one of the two listeners fires per Task, so the
     * continuation is resumed exactly once, as suspendCoroutine requires.
     */
    suspend fun checkForUpdate(): Boolean = suspendCoroutine {
        val handler = appUpdateManager.appUpdateInfo
        handler.addOnSuccessListener(AppUpdateInfoListener(it))
        handler.addOnFailureListener(AppUpdateInfoFailureListener(it))
    }

    suspend fun isUpdateTypeAvailable(updateType: Int): Boolean = suspendCoroutine {
        val handler = appUpdateManager.appUpdateInfo
        handler.addOnSuccessListener(AppUpdateTypeListener(updateType, it))
        handler.addOnFailureListener(AppUpdateTypeFailureListener(it))
    }

    /**
     * Resolves true once the Play flow has been launched, not when the update is installed; the
     * install outcome arrives later through handleActivityResult.
     */
    suspend fun startUpdateFlow(resultActivity: Activity, appUpdateType: Int): Boolean = suspendCoroutine {
        val handler = appUpdateManager.appUpdateInfo
        handler.addOnSuccessListener(StartFlowListener(appUpdateType, this, resultActivity, it))
        handler.addOnFailureListener(StartFlowFailureListener(it))
    }

    fun getUpdateState(): MutableLiveData<Boolean> = updateState

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        installType: InstallType,
        installCompleteCallback: (Boolean) -> Unit
    ) {
        // Results with other request codes are ignored, so this can be called from an activity's
        // general result handler.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The user accepted. The listener stays registered through PENDING and
                    // DOWNLOADING and removes itself on the first other status, so it reacts only
                    // once.
                    appUpdateManager.registerListener(object : InstallStateUpdatedListener {
                        override fun onStateUpdate(state: InstallState) {
                            when (state.installStatus()) {
                                InstallStatus.DOWNLOADED -> {
                                    appUpdateManager.unregisterListener(this)
                                    Log.d("AppUpdater", "Update Downloaded")
                                    // Only DOWNLOADED leads on to installing; any other final
                                    // status reports false through the callback.
                                    handleDownloadedUpdate(installType)
                                }
                                InstallStatus.PENDING,
                                InstallStatus.DOWNLOADING -> {
                                    // NO-OP
                                }
                                else -> {
                                    appUpdateManager.unregisterListener(this)
                                    installCompleteCallback(false)
                                }
                            }
                        }
                    })
                }
                // Play reports that the flow failed to run; updateState is cleared so the UI no
                // longer offers an install.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Log.d("AppUpdater", "Update Interrupted")
                    updateState.postValue(false)
                    installCompleteCallback(false)
                }
                else -> installCompleteCallback(false)
            }
        }
    }

    fun completeUpdate() {
        // Installs the downloaded update, which restarts the app.
        appUpdateManager.completeUpdate()
    }

    private fun handleDownloadedUpdate(type: InstallType) {
        when (type) {
            InstallType.FOREGROUND -> completeUpdate()
            else -> updateState.postValue(true)
        }
    }

    private class AppUpdateInfoListener(
        private val continuation: Continuation<Boolean>
    ) : OnSuccessListener<AppUpdateInfo> {
        override fun onSuccess(info: AppUpdateInfo) {
            handleUpdateInfo(info)
        }

        private fun handleUpdateInfo(info: AppUpdateInfo) {
            // True means an update is already downloaded, for example from an earlier BACKGROUND
            // flow, and only needs completeUpdate.
            continuation.resume(info.installStatus() == InstallStatus.DOWNLOADED)
        }
    }

    private class AppUpdateInfoFailureListener(
        private val continuation: Continuation<Boolean>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            continuation.resume(false)
        }
    }

    private class AppUpdateTypeListener(
        private val updateType: Int,
        private val continuation: Continuation<Boolean>
    ) : OnSuccessListener<AppUpdateInfo> {
        override fun onSuccess(info: AppUpdateInfo) {
            handleAvailabilityInfo(info)
        }

        private fun handleAvailabilityInfo(info: AppUpdateInfo) {
            // Both checks are needed: an update can be available yet not allowed as the requested
            // type, such as immediate versus flexible.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        }
    }

    private class AppUpdateTypeFailureListener(
        private val continuation: Continuation<Boolean>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            continuation.resume(false)
        }
    }

    private class StartFlowListener(
        private val updateType: Int,
        private val updater: AppUpdater,
        private val activity: Activity,
        private val continuation: Continuation<Boolean>
    ) : OnSuccessListener<AppUpdateInfo> {
        override fun onSuccess(info: AppUpdateInfo) {
            handleFlowInfo(info)
        }

        /**
         * Besides a new available update, an update already in progress is launched again so the
         * user can finish it; a failed launch resumes false instead of throwing.
         */
        private fun handleFlowInfo(info: AppUpdateInfo) {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                try {
                    setupUpdateFlow(info)
                    continuation.resume(true)
                } catch (e: IntentSender.SendIntentException) {
                    continuation.resume(false)
                }
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resumes an update that is already in progress.
                try {
                    setupUpdateFlow(info)
                    continuation.resume(true)
                } catch (e: IntentSender.SendIntentException) {
                    continuation.resume(false)
                }
            } else {
                continuation.resume(false)
            }
        }

        private fun setupUpdateFlow(info: AppUpdateInfo) {
            // The nested class can read the outer class's private appUpdateManager, but it is not
            // inner, so it needs the updater reference.
            updater.appUpdateManager
                .startUpdateFlowForResult(
                    info,
                    updateType,
                    activity,
                    UPDATE_REQUEST_CODE
                )
        }
    }

    private class StartFlowFailureListener(
        private val continuation: Continuation<Boolean>
    ) : OnFailureListener {
        override fun onFailure(exception: Exception) {
            continuation.resume(false)
        }
    }
}
