package com.melveria.telehealth.virtualhealth;

/**
 * Injects the virtual-health overview: its view model is built once the shared members are set.
 */
public final class VirtualHealthFragmentInjector {

  public static void inject(VirtualHealthOverviewFragment instance) {
    instance.initViewModel();
  }
}
