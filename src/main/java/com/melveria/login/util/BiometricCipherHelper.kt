/*
 * Wraps an Android Keystore key in a Cipher for biometric login, then uses it to store and read
 * one encrypted string per preference key. On enrolment, initCipher creates the key, sets the
 * cipher to encrypt and saves the IV the cipher produced. Later calls set the same cipher object
 * to decrypt with that saved IV. The returned cipher goes to encryptValue or decryptValue, which
 * Base64-encode or decode the bytes under "<prefsKey>:v". Each failure is logged and becomes null
 * or false.
 */
package com.melveria.login.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

private const val TAG = "Biometrics Encryption"
/**
 * Names the single preference slot for the Base64 IV, shared by all values, so each enrolment
 * replaces the IV that later decryption reads.
 */
private const val ENCRYPTION_KEY = "encryption_iv_key"

class BiometricCipherHelper constructor(
    context: Context,
    private val sharedPrefs: SharedPreferences,
    private val mKeyStore: KeyStore?,
    private val mKeyGenerator: KeyGenerator?,
    private val mCipher: Cipher?,
) {

    /**
     * Builds a CBC/PKCS7 key that the keystore only lets be used after the user authenticates;
     * errors are only logged, so a failure shows up later as a missing key in initCipher.
     */
    private fun createKey(keyName: String) {
        if (mKeyGenerator != null && mKeyStore != null) {
            try {
                mKeyStore.load(null)

                val builder = KeyGenParameterSpec.Builder(
                    keyName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

                val keySpec = builder.build()

                mKeyGenerator.init(keySpec)
                mKeyGenerator.generateKey()
            } catch (exc: Exception) {
                Log.e(TAG, "Failed to generate key." + exc.message)
            }
        }
    }

    /**
     * Initiates a Cipher's key.
     * @return a Cipher, or null if an error occured
     */
    @SuppressLint("ApplySharedPref")
    fun initCipher(
        keyName: String,
        isEnrolling: Boolean
    ): Cipher? {

        if (isEnrolling) {
            createKey(keyName)
        }

        if (mKeyStore != null && mKeyGenerator != null && mCipher != null) {
            try {
                mKeyStore.load(null)

                // If no key exists under keyName, getKey gives null and the cast throws; the catch
                // then makes the method return null, as when decrypting before any enrolment.
                val key = mKeyStore.getKey(keyName, null) as SecretKey

                if (isEnrolling) {
                    mCipher.init(Cipher.ENCRYPT_MODE, key)
                    // In encrypt mode the cipher chooses its own IV, and CBC decryption needs that
                    // same IV, so it is read back here and saved.
                    val ivSpec = mCipher.getParameters().getParameterSpec(IvParameterSpec::class.java)
                    val iv = ivSpec.iv
                    // commit() writes synchronously, so the IV is on disk before the cipher is
                    // returned and used.
                    sharedPrefs.edit().putString(ENCRYPTION_KEY, Base64.encodeToString(iv, Base64.DEFAULT)).commit()
                } else {
                    val encodedIv = sharedPrefs.getString(ENCRYPTION_KEY, "")
                    val iv = Base64.decode(encodedIv, Base64.DEFAULT)
                    val ivSpec = IvParameterSpec(iv)

                    // An IV that is missing or the wrong length makes init throw, which ends in
                    // the catch and a null result.
                    mCipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                }

                return mCipher
            } catch (exc: Exception) {
                Log.e(TAG, "Failed to init cipher." + exc.message)
            }
        }

        return null
    }

    /**
     * Encrypts a value, Base-64 encodes the result and saves it
     */
    fun encryptValue(
        prefsKey: String,
        cipher: Cipher?,
        value: String
       ): Boolean {

        try {
            // A null cipher stores nothing and returns false.
            val encryptedData = cipher?.doFinal(value.toByteArray(Charsets.UTF_8)) ?: return false
            val editor = sharedPrefs.edit()
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putString("$prefsKey:v", Base64.encodeToString(encryptedData, Base64.DEFAULT)).apply()

            return true
        } catch (exc: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exc)
            Log.e(TAG, "Failed to encrypt the data with the cipher.\n" + exc.message )

            return false
        }
    }

    /**
     * Decodes a Base-64 encoded string and returns a decrypted value.
     * @return null if an error occurs
     */
    fun decryptValue(prefsKey: String, cipher: Cipher?): String? {
        val encoded = sharedPrefs.getString("$prefsKey:v", "")
        try {
            // A null cipher makes !! throw, and a cipher with the wrong key or IV makes doFinal
            // throw; both land in the catch and give null.
            return String(
                cipher!!.doFinal(Base64.decode(encoded, Base64.DEFAULT)),
                Charsets.UTF_8
               )
        } catch (exc: Exception) {
            Log.e(TAG, "Failed to decrypt the data with the cipher.\n" + exc.message)
        }

        return null
    }

}
