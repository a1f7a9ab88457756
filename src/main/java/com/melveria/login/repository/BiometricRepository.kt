/*
 * Keeps a saved username and password behind a device biometric check, using SharedPreferences
 * flags and a BiometricCipherHelper that encrypts or decrypts with a cipher unlocked by
 * BiometricPrompt. Each suspend entry point (attemptBiometricLogin, onLoginWasSuccessful,
 * registerBiometric) parks its continuation in one shared field, and the prompt callbacks or error
 * branches later finish it through resumeWithResponse. Registration stores "username::password"
 * encrypted and sets the flags; login decrypts that value and splits it back apart. Callers plug
 * in the callback properties to take part in the flow, and the stored state is wiped by
 * resetBiometrics (uninitialized) or clearBiometricData (initialized but off).
 */
package com.melveria.login.repository

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.melveria.login.R
import com.melveria.login.util.BiometricCipherHelper
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Manages all business logic related to biometric authentication.
 * This includes interacting with shared preferences, handling the CryptoObject,
 * and managing the state of the biometric authentication process.
 */
class BiometricRepository(
    private val activity: AppCompatActivity,
    private val sharedPrefs: SharedPreferences,
    private val keyStore: KeyStore?,
    private val keyGenerator: KeyGenerator?,
    private val cipher: Cipher?
) {
    /**
     * A data class to hold the response from a biometric authentication attempt.
     */
    data class BiometricAuthResponse(
        val username: String? = null,
        val password: String? = null,
        val error: String? = null,
        val successful: Boolean = false
    )

    private val biometricManager = BiometricManager.from(activity)
    val cryptoHelper = BiometricCipherHelper(activity, sharedPrefs, keyStore, keyGenerator, cipher)
    /**
     * The one continuation shared by every suspend entry point; a new call overwrites it, so only
     * the most recent caller can be resumed.
     */
    private var pendingContinuation: Continuation<BiometricAuthResponse>? = null
    /**
     * Set by the caller; onLoginWasSuccessful reads it to choose a branch, and in this class only
     * clearBiometricData sets it back to false.
     */
    var loginInProgress = false
    private var biometricPrompt: BiometricPrompt? = null

    // Callbacks set by the caller
    var onLoginSaved: (String, String) -> Unit = { _, _ -> }
    /**
     * Called by onLoginWasSuccessful when preferences are already initialized, no login is in
     * progress and the username doesn't differ from a saved biometric user.
     */
    var onLoginUpdate: (String, String) -> Unit = { _, _ -> }
    /**
     * Called by completeInitialization right after the initialized flag is written, without any
     * prompt having been shown.
     */
    var onBiometricSuccess: (String, String) -> Unit = { _, _ -> }
    /**
     * Posted to the UI thread by every resetBiometrics call, including the one in init, where it
     * is still this no-op default.
     */
    var onCancelCallback: () -> Unit = {}

    /**
     * Uses the same key as PREFS_INITIALIZED, so only the first construction on empty preferences
     * writes the default flag values.
     */
    init {
        if (!sharedPrefs.contains("intialized")) {
            resetBiometrics()
        }
    }

    /**
     * Returns "" when nothing was saved, and also after resetBiometrics or clearBiometricData,
     * which both store "".
     */
    fun getLoginUsername(): String? {
        return sharedPrefs.getString(PREFS_USERNAME, "")
    }

    /**
     * After a reset the username key still exists holding "", so in practice the two boolean flags
     * decide the result.
     */
    fun isBiometricEnabled(): Boolean {
        return sharedPrefs.getBoolean(PREFS_INITIALIZED, false) &&
                sharedPrefs.getBoolean(PREFS_USE_BIOMETRICS, false) &&
                sharedPrefs.contains(PREFS_USERNAME)
    }

    /**
     * Needs BIOMETRIC_STRONG support plus either the USE_BIOMETRIC or the USE_FINGERPRINT
     * permission.
     */
    fun isBiometricAvailable(): Boolean {
        val hasBiometricHardware = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS &&
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_BIOMETRIC) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) ==
                        PackageManager.PERMISSION_GRANTED)
        // Calling this has a side effect: if biometrics were enabled but the check now fails, the
        // stored credentials are cleared.
        if (!hasBiometricHardware && isBiometricEnabled()) {
            clearBiometricData()
        }
        return hasBiometricHardware
    }

    /**
     * The coroutine resumes from resumeWithResponse. If biometrics are disabled or
     * unavailable, it resumes at once with an error response.
     */
    suspend fun attemptBiometricLogin(): BiometricAuthResponse = suspendCoroutine { continuation ->
        if (isBiometricEnabled() && isBiometricAvailable()) {
            // Stored before posting to the UI thread, so both the key-failure branch below and the
            // prompt callback can find it.
            pendingContinuation = continuation
            // Running on the UI thread keeps cipher setup and prompt creation there, which
            // BiometricPrompt needs.
            activity.runOnUiThread {
                // Passes false here, while registration passes true; a null result means no usable
                // key, handled in the else branch.
                val biometricCipher = cryptoHelper.initCipher(KEY_BIOMETRIC, false)
                val loginUsername = sharedPrefs.getString(PREFS_USERNAME, "")
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.biometrics_prompt_title, loginUsername))
                    .setDescription(activity.getString(R.string.biometrics_prompt_description))
                    .setNegativeButtonText(activity.getString(R.string.cancel))
                    .build()

                if (biometricCipher != null) {
                    val prompt = BiometricPrompt(
                        activity, ContextCompat.getMainExecutor(activity), createAuthCallback()
                    )
                    prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(biometricCipher))
                    // Kept so cancelPrompt can cancel it; both callbacks set it back to null when
                    // they finish.
                    biometricPrompt = prompt
                } else {
                    resetBiometrics()
                    resumeWithResponse(BiometricAuthResponse(error = "Biometric key invalid. Please enter username and password"))
                }
            }
        } else {
            // Resumes the local continuation directly, leaving any earlier pendingContinuation
            // untouched.
            continuation.resume(BiometricAuthResponse(error = "Biometrics are turned off or unavailable"))
        }
    }

    private fun createAuthCallback() = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            try {
                when (errorCode) {
                    // A user cancel gives a response with error and successful both unset, so
                    // callers can tell it apart from a real failure.
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> resumeWithResponse(BiometricAuthResponse())
                    else -> resumeWithResponse(BiometricAuthResponse(error = errString.toString()))
                }
            } catch (e: IllegalStateException) {
                // Handle the case where the continuation was already resumed
            }
            biometricPrompt = null
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            val login = cryptoHelper.decryptValue(
                PREFS_ENCRYPTED_CREDS, result.cryptoObject?.cipher
            )
            if (login != null) {
                // The limit of 2 splits only at the first separator: "alice::pa::ss" gives
                // ["alice", "pa::ss"].
                val splits = Regex("::").split(login, 2)
                resumeWithResponse(
                    BiometricAuthResponse(
                        username = splits[0], password = splits[1], successful = true
                    )
                )
            } else {
                // Decryption failed. Because resetBiometrics runs last, the preferences end up
                // uninitialized, and onCancelCallback is posted after the caller is resumed with
                // the error.
                clearBiometricData()
                resumeWithResponse(
                    BiometricAuthResponse(error = "Biometrics have been updated or invalidated.")
                )
                resetBiometrics()
            }
            biometricPrompt = null
        }
    }

    fun resetBiometrics() {
        sharedPrefs.edit {
            putBoolean(PREFS_INITIALIZED, false)
            putBoolean(PREFS_USE_BIOMETRICS, false)
            putString(PREFS_ENCRYPTED_CREDS, "")
            putString(PREFS_USERNAME, "")
        }
        activity.runOnUiThread(onCancelCallback)
    }

    fun resumeWithResponse(authResponse: BiometricAuthResponse) {
        try {
            // A continuation from suspendCoroutine throws IllegalStateException when it is resumed
            // twice; it is not cleared after a normal resume, so a later call lands here and drops
            // it.
            pendingContinuation?.resume(authResponse)
        } catch (e: IllegalStateException) {
            pendingContinuation = null
        }
    }

    /**
     * Picks the first matching case. With saved user "alice" and use_biometrics true, logging in
     * as "alice" resolves as successful, while "bob" goes to onLoginSaved. Only the first and last
     * branches and startRegistration's key failure resume the continuation here; the others leave
     * it suspended until resumeWithResponse is called.
     */
    suspend fun onLoginWasSuccessful(username: String, password: String): BiometricAuthResponse =
        suspendCoroutine { continuation ->
            pendingContinuation = continuation
            if (isBiometricAvailable()) {
                val loginUsername = sharedPrefs.getString(PREFS_USERNAME, "")
                when {
                    !loginUsername.isNullOrEmpty() && loginUsername == username ->
                        resumeWithResponse(BiometricAuthResponse(successful = true))

                    sharedPrefs.getBoolean(PREFS_USE_BIOMETRICS, false) && loginUsername != username ->
                        runBlocking(Dispatchers.Main) { notifyLoginSaved(username, password) }

                    // Reached after a reset, such as the first login; it marks preferences
                    // initialized, so the next login takes the update branch.
                    !sharedPrefs.getBoolean(PREFS_INITIALIZED, false) && !loginInProgress ->
                        runBlocking(Dispatchers.Main) { completeInitialization(username, password) }

                    sharedPrefs.getBoolean(PREFS_INITIALIZED, false) && !loginInProgress ->
                        runBlocking(Dispatchers.Main) { notifyLoginUpdate(username, password) }

                    // Biometrics are off and the caller has flagged a login in progress, so the
                    // registration prompt opens and its callback resumes the pending continuation.
                    loginInProgress -> runBlocking(Dispatchers.Main) { startRegistration(username, password) }

                    else -> resumeWithResponse(
                        BiometricAuthResponse(error = "Non biometric login and biometrics are turned off")
                    )
                }
            } else {
                resumeWithResponse(BiometricAuthResponse(error = "Device not Biometric capable"))
            }
        }

    private fun notifyLoginSaved(username: String, password: String) {
        onLoginSaved(username, password)
    }

    private fun notifyLoginUpdate(username: String, password: String) {
        onLoginUpdate(username, password)
    }

    private fun completeInitialization(username: String, password: String) {
        sharedPrefs.edit { putBoolean(PREFS_INITIALIZED, true) }
        onBiometricSuccess(username, password)
    }

    suspend fun registerBiometric(username: String, password: String): BiometricAuthResponse =
        suspendCoroutine { continuation ->
            pendingContinuation = continuation
            startRegistration(username, password)
        }

    /**
     * Public as well: when it is called directly, the response goes to whatever
     * pendingContinuation was last stored.
     */
    fun startRegistration(username: String, password: String) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometrics_register_title, username))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()

        val biometricCipher = cryptoHelper.initCipher(KEY_BIOMETRIC, true)
        if (biometricCipher != null) {
            val prompt = BiometricPrompt(
                activity, ContextCompat.getMainExecutor(activity),
                createRegistrationCallback(username, password)
            )
            prompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(biometricCipher))
            biometricPrompt = prompt
        } else {
            // No usable key. State is reset and pendingContinuation is resumed with an error.
            resetBiometrics()
            resumeWithResponse(BiometricAuthResponse(error = "Biometric key invalid. Please enter username and password"))
        }
    }

    private fun createRegistrationCallback(username: String, password: String) = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            var error: String? = errString.toString()
            // Both lockout codes share one fixed message in place of the system text.
            if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                error = "Locked out"
            }
            // Any error other than a user cancel wipes stored credentials, leaving biometrics
            // initialized but off.
            if (errorCode != BiometricPrompt.ERROR_USER_CANCELED && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                clearBiometricData()
            }
            try {
                resumeWithResponse(BiometricAuthResponse(error = error))
            } catch (e: IllegalStateException) {
                // Handle the case where the continuation was already resumed
            }
            biometricPrompt = null
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            // The credentials are joined with "::", which login splits at the first occurrence.
            val storedSuccessfully = cryptoHelper.encryptValue(
                PREFS_ENCRYPTED_CREDS, result.cryptoObject?.cipher, "$username::$password"
            )

            if (storedSuccessfully) {
                sharedPrefs.edit {
                    putBoolean(PREFS_INITIALIZED, true)
                    putBoolean(PREFS_USE_BIOMETRICS, true)
                    putString(PREFS_USERNAME, username)
                }
            } else if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.runOnUiThread {
                    Toast.makeText(activity, R.string.biometric_samsung_error, Toast.LENGTH_LONG).show()
                }
            }

            // Sent in both cases, with no error text, so a failed store shows up only as
            // successful = false.
            resumeWithResponse(BiometricAuthResponse(successful = storedSuccessfully))
            biometricPrompt = null
        }
    }

    fun cancelPrompt() {
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    /**
     * Unlike resetBiometrics, this keeps the initialized flag true and doesn't post
     * onCancelCallback, so onLoginWasSuccessful won't run completeInitialization again.
     */
    fun clearBiometricData() {
        sharedPrefs.edit {
            putBoolean(PREFS_INITIALIZED, true)
            putBoolean(PREFS_USE_BIOMETRICS, false)
            putString(PREFS_ENCRYPTED_CREDS, "")
            putString(PREFS_USERNAME, "")
        }
        loginInProgress = false
    }

    companion object {
        private const val PREFS_INITIALIZED = "intialized"
        private const val PREFS_USE_BIOMETRICS = "use_biometrics"
        private const val PREFS_USERNAME = "login_username"
        private const val PREFS_ENCRYPTED_CREDS = "encrypted_creds"
        private const val KEY_BIOMETRIC = "BiometricAuth"
    }
}
