/*
 * Dagger factory that obtains a Cipher from BiometricModule.provideCipher each time get() is
 * called.
 */
package com.melveria.login.dagger;

import javax.crypto.Cipher;

public final class CipherFactory implements dagger.internal.Factory<Cipher> {
  private final BiometricModule module;

  public CipherFactory(BiometricModule module) {
    this.module = module;
  }

  public static CipherFactory create(BiometricModule module) {
    return new CipherFactory(module);
  }

  public static Cipher provideCipher(BiometricModule instance) {
    return instance.provideCipher();
  }

  @Override
  public Cipher get() {
    // Nothing is cached here; DaggerLoginComponent wraps this factory in DoubleCheck to keep one
    // Cipher per component.
    return provideCipher(module);
  }
}
