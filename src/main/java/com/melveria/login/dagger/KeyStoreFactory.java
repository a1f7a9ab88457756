/*
 * Dagger factory returning BiometricModule.provideKeyStore() on every get(), with no caching of
 * its own; DaggerLoginComponent memoizes it through DoubleCheck.
 */
package com.melveria.login.dagger;

import java.security.KeyStore;

public final class KeyStoreFactory implements dagger.internal.Factory<KeyStore> {
  private final BiometricModule module;

  public KeyStoreFactory(BiometricModule module) {
    this.module = module;
  }

  public static KeyStoreFactory create(BiometricModule module) {
    return new KeyStoreFactory(module);
  }

  public static KeyStore provideKeyStore(BiometricModule instance) {
    return instance.provideKeyStore();
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(module);
  }
}
