/*
 * Supplies the crypto objects and preferences behind biometric login. Each provider is
 * FragmentScope, so a LoginComponent instance hands out one Cipher, KeyGenerator, KeyStore and
 * preferences object. These are then shared by BiometricPromoPrefs and BiometricRepository.
 */
package com.melveria.login.dagger

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import androidx.appcompat.app.AppCompatActivity
import com.melveria.core.dagger.FragmentScope
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.login.repository.BiometricRepository
import com.melveria.login.util.BiometricPromoPrefs
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

@Module
class BiometricModule {

    @FragmentScope
    @Provides
    fun provideCipher(): Cipher? {
        // Any exception from the algorithm or provider lookup becomes null instead of propagating.
        // Consumers therefore receive a nullable Cipher and must cope with its absence.
        return try {
            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
        } catch (e: Exception) {
            return null
        }
    }

    @FragmentScope
    @Provides
    fun provideKeyGenerator(): KeyGenerator? {
        return try {
            // Asking for the AndroidKeyStore provider means that a device without it yields null
            // here, not a crash.
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: Exception) {
            return null
        }

    }

    @FragmentScope
    @Provides
    fun provideKeyStore(): KeyStore? {
        return try {
            // Like the other crypto providers, a failed lookup returns null. BiometricRepository
            // can receive any mix of null and non-null crypto objects.
            KeyStore.getInstance("AndroidKeyStore")
        } catch (e: Exception) {
            return null
        }
    }

    @FragmentScope
    @Provides
    fun provideBiometricPrefs(activity: AppCompatActivity): SharedPreferences = activity.getSharedPreferences("fingerprintPrefs", Context.MODE_PRIVATE)

    @FragmentScope
    @Provides
    fun provideBiometricPromoUtil(biometricSharedPrefs: SharedPreferences,
                                  remoteConfig: RemoteConfigRepository): BiometricPromoPrefs
            = BiometricPromoPrefs(biometricSharedPrefs, remoteConfig)

    @FragmentScope
    @Provides
    fun provideBiometricRepository(activity: AppCompatActivity,
                                   biometricSharedPrefs: SharedPreferences,
                                   keyStore: KeyStore?,
                                   keyGenerator: KeyGenerator?,
                                   cipher: Cipher?): BiometricRepository
            = BiometricRepository(activity, biometricSharedPrefs, keyStore, keyGenerator, cipher)
}
