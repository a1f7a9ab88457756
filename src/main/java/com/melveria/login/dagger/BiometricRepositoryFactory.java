/*
 * Dagger factory that builds a BiometricRepository from a BiometricModule and five providers. The
 * constructor only stores the providers. get() draws one value from each, in the order activity,
 * preferences, key store, key generator, cipher, and passes them to the module's
 * provideBiometricRepository. A null result from the module fails at once through
 * checkNotNullFromProvides instead of reaching the caller.
 */
package com.melveria.login.dagger;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.login.repository.BiometricRepository;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public final class BiometricRepositoryFactory implements dagger.internal.Factory<BiometricRepository> {
  private final BiometricModule module;

  private final javax.inject.Provider<AppCompatActivity> activityProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<KeyStore> keyStoreProvider;

  private final javax.inject.Provider<KeyGenerator> keyGeneratorProvider;

  private final javax.inject.Provider<Cipher> cipherProvider;

  /**
   * Stores references only; no provider is called until get(), so building this factory touches
   * none of them.
   */
  public BiometricRepositoryFactory(BiometricModule module,
      javax.inject.Provider<AppCompatActivity> activityProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<KeyStore> keyStoreProvider,
      javax.inject.Provider<KeyGenerator> keyGeneratorProvider, javax.inject.Provider<Cipher> cipherProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.cipherProvider = cipherProvider;
  }

  public static BiometricRepositoryFactory create(BiometricModule module,
      javax.inject.Provider<AppCompatActivity> activityProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<KeyStore> keyStoreProvider,
      javax.inject.Provider<KeyGenerator> keyGeneratorProvider, javax.inject.Provider<Cipher> cipherProvider) {
    return new BiometricRepositoryFactory(module, activityProvider, preferencesProvider,
        keyStoreProvider, keyGeneratorProvider, cipherProvider);
  }

  /**
   * Static entry point that takes ready values instead of providers, so a caller already holding
   * the instances can skip the factory; it throws NullPointerException if the module returns null.
   */
  public static BiometricRepository provideBiometricRepository(BiometricModule instance,
      AppCompatActivity activity, SharedPreferences preferences, KeyStore keyStore,
      KeyGenerator keyGenerator, Cipher cipher) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBiometricRepository(activity, preferences, keyStore, keyGenerator, cipher));
  }

  @Override
  public BiometricRepository get() {
    // Every call pulls fresh values and asks the module again. In DaggerLoginComponent this
    // factory is wrapped in DoubleCheck, so there the repository is built once per component.
    return provideBiometricRepository(module, activityProvider.get(), preferencesProvider.get(), keyStoreProvider.get(), keyGeneratorProvider.get(), cipherProvider.get());
  }
}
