/*
 * Dagger factory that produces the BiometricPromoPrefs helper by handing shared preferences and a
 * remote config repository to BiometricModule.provideBiometricPromoUtil. In DaggerLoginComponent
 * the preferences provider is the same memoized one the biometric repository uses, so both receive
 * the same SharedPreferences instance.
 */
package com.melveria.login.dagger;

import android.content.SharedPreferences;

import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.login.util.BiometricPromoPrefs;

public final class LoginUtilFactory implements dagger.internal.Factory<BiometricPromoPrefs> {
  private final BiometricModule module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  private final javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider;

  public LoginUtilFactory(BiometricModule module,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static LoginUtilFactory create(BiometricModule module,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider) {
    return new LoginUtilFactory(module, preferencesProvider, remoteConfigProvider);
  }

  /**
   * A null result from the module throws NullPointerException here.
   */
  public static BiometricPromoPrefs provideLoginUtil(BiometricModule instance,
      SharedPreferences preferences, RemoteConfigRepository remoteConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBiometricPromoUtil(preferences, remoteConfig));
  }

  @Override
  public BiometricPromoPrefs get() {
    // Preferences are fetched before remote config, and both are asked afresh on each call.
    return provideLoginUtil(module, preferencesProvider.get(), remoteConfigProvider.get());
  }
}
