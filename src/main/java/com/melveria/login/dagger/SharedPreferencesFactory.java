/*
 * Dagger factory that asks BiometricModule.provideBiometricPrefs for a SharedPreferences built
 * from the current activity.
 */
package com.melveria.login.dagger;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final BiometricModule module;

  private final javax.inject.Provider<AppCompatActivity> activityProvider;

  public SharedPreferencesFactory(BiometricModule module,
      javax.inject.Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SharedPreferencesFactory create(BiometricModule module,
      javax.inject.Provider<AppCompatActivity> activityProvider) {
    return new SharedPreferencesFactory(module, activityProvider);
  }

  public static SharedPreferences provideSharedPreferences(BiometricModule instance,
      AppCompatActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBiometricPrefs(activity));
  }

  @Override
  public SharedPreferences get() {
    // The activity is pulled on each call. In DaggerLoginComponent this factory sits behind
    // DoubleCheck, so the activity is read only the first time preferences are needed. A null
    // module result throws NullPointerException.
    return provideSharedPreferences(module, activityProvider.get());
  }
}
