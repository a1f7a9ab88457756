/*
 * Dagger factory that asks BiometricModule.provideKeyGenerator for a KeyGenerator on every get();
 * DaggerLoginComponent wraps it in DoubleCheck so one generator serves the whole component.
 */
package com.melveria.login.dagger;

import javax.crypto.KeyGenerator;

public final class KeyGeneratorFactory implements dagger.internal.Factory<KeyGenerator> {
  private final BiometricModule module;

  public KeyGeneratorFactory(BiometricModule module) {
    this.module = module;
  }

  public static KeyGeneratorFactory create(BiometricModule module) {
    return new KeyGeneratorFactory(module);
  }

  public static KeyGenerator provideKeyGenerator(BiometricModule instance) {
    return instance.provideKeyGenerator();
  }

  @Override
  public KeyGenerator get() {
    return provideKeyGenerator(module);
  }
}
