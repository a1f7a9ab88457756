package com.melveria.login.util

import android.content.SharedPreferences
import com.melveria.core.remoteconfig.RemoteConfigRepository
import java.util.Calendar

/**
 * Encapsulates the logic for prompting a user to enable biometrics.  Rules are enforced based on
 * remote configuration.
 */
class BiometricPromoPrefs(
    private val sharedPreferences: SharedPreferences,
    private val remoteConfig: RemoteConfigRepository,
) {

    companion object {
        private const val KEY_USERNAME = "login_username"
        private const val KEY_USE_BIOMETRICS = "use_biometrics"
        private const val KEY_BIO_PROMO_PROMPT = "prompt_biometric_promo"
        private const val KEY_BIO_PROMO_PROMPTED = "biometric_promo_prompted"
        /**
         * The stored key keeps its existing spelling; renaming it would orphan prompt times
         * already saved.
         */
        private const val KEY_LAST_PROMPT_TIME = "last_biometric_promo_promt"
    }

    /** The [Calendar] field in which the remotely configured prompt interval is counted. */
    private val promptIntervalField = Calendar.MONTH

    /**
     * Clears the promo from SharedPreferences for the last saved username, so that they get asked again.
     */
    fun clearPromoForLastUser() {
        // A missing or empty saved username clears nothing, so a blank name never builds keys
        // ending in ":".
        sharedPreferences.getString(KEY_USERNAME, "").orEmpty().takeIf { it.isNotEmpty() }?.let { userName ->
            clearBiometricPromo(userName)
        }
    }

    private fun clearBiometricPromo(userName: String) {
        // Removing all three per-user keys makes shouldShowBiometricPromo see a user who was never
        // prompted.
        removeUserPref(userName, KEY_BIO_PROMO_PROMPT)
        removeUserPref(userName, KEY_BIO_PROMO_PROMPTED)
        removeUserPref(userName, KEY_LAST_PROMPT_TIME)
    }

    /** Returns the time of the last prompt as a [Calendar], or null if the user was never prompted. */
    private fun getLastPromptCalendar(userName: String): Calendar? {
        val lastTime = getUserLong(userName, KEY_LAST_PROMPT_TIME)

        // 0 is the default from getUserLong, so it stands for "never saved" and lets
        // shouldShowBiometricPromo prompt at once.
        return if (lastTime == 0L) {
            null
        } else {
            Calendar.getInstance().apply {
                timeInMillis = lastTime
            }
        }
    }

    // appends the username to a key to disambiguate users
    private fun getUserLong(userName: String, key: String): Long = sharedPreferences.getLong("$key:$userName", 0L)

    // appends the username to a key to disambiguate users
    private fun getUserBoolean(userName: String, key: String): Boolean = sharedPreferences.getBoolean("$key:$userName", false)

    // appends the username to a key to disambiguate users
    private fun saveUserBooleans(userName: String, vararg pairs: Pair<String, Boolean>) = pairs.forEach {
        // Each pair is stored as "key:username", e.g. "use_x:alice". Every pair gets its own edit
        // and asynchronous apply.
        sharedPreferences.edit().putBoolean("${it.first}:$userName", it.second).apply()
    }

    // appends the username to a key to disambiguate users
    private fun saveUserLongs(userName: String, vararg pairs: Pair<String, Long>) = pairs.forEach {
        sharedPreferences.edit().putLong("${it.first}:$userName", it.second).apply()
    }

    // appends the username to a key to disambiguate users
    private fun removeUserPref(userName: String, key: String) {
        sharedPreferences.edit().remove("$key:$userName").apply()
    }

    /**
     * Uses the global, non-per-user biometrics flag, so it only counts for the username last saved
     * under KEY_USERNAME.
     */
    private fun isBiometricLoginForUser(userName: String) =
        // has enabled using biometrics
        sharedPreferences.getBoolean(KEY_USE_BIOMETRICS, false) &&
                // the username in use is the same as the one coming in
                sharedPreferences.getString(KEY_USERNAME, "") == userName

    /**
     * Should we present the biometric promotional fragment?
     */
    fun shouldShowBiometricPromo(username: String): Boolean = !hasBeenPrompted(username) &&
            !isBiometricLoginForUser(username) &&
            getLastPromptCalendar(username)?.apply {
            // the interval comes from the remote config
            val promptInterval = remoteConfig.resultCode

            // wait the configured interval
            add(promptIntervalField, promptInterval)
        }?.let {
            // see if enough time has passed
            Calendar.getInstance() >= it
        } ?: true // else the calendar is null so just prompt

    /** Marks everything as expected once the user is prompted */
    fun markBiometricPromoPrompted(username: String) {
        // Both flags are true after this call, so hasBeenPrompted returns false; only the saved
        // time then holds off the next prompt.
        saveUserBooleans(username, KEY_BIO_PROMO_PROMPTED to true, KEY_BIO_PROMO_PROMPT to true)
        saveLastPromptTime(username)
    }

    /**
     * Simple check to see if this app has ever prompted for biometrics.
     */
    fun hasBeenPrompted(username: String): Boolean = getUserBoolean(username, KEY_BIO_PROMO_PROMPTED) &&
            !getUserBoolean(username, KEY_BIO_PROMO_PROMPT)

    /**
     * Saves the time in which we last prompted for the bio promo, this is intended to be used in
     * conjunction with a Calendar.
     */
    private fun saveLastPromptTime(userName: String) = saveUserLongs(userName, KEY_LAST_PROMPT_TIME to Calendar.getInstance().timeInMillis)
}
