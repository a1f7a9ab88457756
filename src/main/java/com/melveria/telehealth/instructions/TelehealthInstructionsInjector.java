package com.melveria.telehealth.instructions;

/**
 * Injects the telehealth instructions: its view model is built once the shared members are set.
 */
public final class TelehealthInstructionsInjector {

  public static void inject(TelehealthInstructionsFragment instance) {
    instance.initViewModel();
  }
}
