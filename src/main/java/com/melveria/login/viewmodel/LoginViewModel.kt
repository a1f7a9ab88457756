package com.melveria.login.viewmodel

import androidx.lifecycle.ViewModel
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.util.NetworkMonitor
import com.melveria.mychartlibraries.MyChartLibrary

/**
 * ViewModel for determining internal login states.
 */
class LoginViewModel(
) : ViewModel() {

    // flag for has the prompt been shown during activation in the app lifespan
    private var promptShown = false

    // Dependencies
    lateinit var networkUtil: NetworkMonitor
    /**
     * These must be set before shouldShowPrompt runs, or the lateinit access throws.
     */
    lateinit var myChartLibrary: MyChartLibrary
    lateinit var settingsRepository: SettingsRepository


    /**
     * This function is used to designate the prompt for biometrics having been shown for a session.
     */
    fun setPromptShown(promptShown: Boolean) {
        this.promptShown = promptShown
    }

    /**
     * Should the biometric prompt be shown?
     *
     * Requires that the user isn't fully authenticated, the network is connected, the setting allows it and
     * the prompt hasn't been shown yet.  Marks the prompt as shown in any case.
     */
    fun shouldShowPrompt(): Boolean {
        // promptShown is checked last, so the other checks run on every call.
        val shouldShow = !myChartLibrary.isFullyAuthenticated() &&
                networkUtil.isConnected() &&
                settingsRepository.isBiometricPromptEnabled() &&
                !promptShown
        // Set even when shouldShow is false, so only the first call per ViewModel can return true
        // until setPromptShown(false).
        promptShown = true
        return shouldShow
    }
}
