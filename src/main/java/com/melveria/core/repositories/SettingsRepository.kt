package com.melveria.core.repositories

import android.content.Context

/**
 * The app's own settings, kept in shared preferences: whether the biometric sign-in prompt is on,
 * and whether the settings were seeded with their defaults.
 */
class SettingsRepository(context: Context) {

    private val prefs = context.getSharedPreferences("MelveRiaSettings", Context.MODE_PRIVATE)

    var setting: Boolean
        get() = prefs.getBoolean(KEY_PROMPT, false)
        set(value) = prefs.edit().putBoolean(KEY_PROMPT, value).apply()

    fun isBiometricPromptEnabled() = setting

    fun isInitialized() = prefs.getBoolean(KEY_SEEDED, false)

    fun setSettingsSeeded(seeded: Boolean) = prefs.edit().putBoolean(KEY_SEEDED, seeded).apply()

    fun setPromptDefaults(enabled: Boolean) {
        setting = enabled
    }

    companion object {
        private const val KEY_PROMPT = "biometric_prompt"
        private const val KEY_SEEDED = "settings_seeded"
    }
}
