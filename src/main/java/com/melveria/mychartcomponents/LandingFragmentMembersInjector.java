/*
 * Writes injected dependencies into a MyChartLandingFragment. Two of its non-private fields are
 * assigned directly, and the network monitor and settings repository are passed to its
 * configureViewModel.
 */
package com.melveria.mychartcomponents;

import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.util.NetworkMonitor;

public final class LandingFragmentMembersInjector {

	/**
	 * The SettingsRepository is handed to the fragment with the network monitor to set up its view
	 * model.
	 */
	public static void injectDependencies(MyChartLandingFragment instance, NetworkMonitor networkUtil,
																				SettingsRepository settingsRepository) {
    instance.configureViewModel(networkUtil, settingsRepository);
  }

  public static void injectRemoteConfig(MyChartLandingFragment instance, RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  public static void injectPresentationUtil(MyChartLandingFragment instance, NetworkMonitor networkMonitor) {
    // The network monitor is stored in the fragment's networkUtil field; no presentation object is
    // involved.
    instance.networkUtil = networkMonitor;
  }
}
