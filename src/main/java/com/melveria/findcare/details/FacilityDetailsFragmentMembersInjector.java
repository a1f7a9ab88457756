/*
 * Wires a FacilityDetailsFragment's dependencies for Dagger. The six providers are stored at
 * construction. Each injectMembers call asks every provider once, writes the NetworkMonitor
 * straight into the fragment's networkUtil field, and then hands the other five values to the
 * fragment's initialize method in a single call. The two static methods let a component do the
 * same steps with values it gets for itself, without building this injector.
 */
package com.melveria.findcare.details;

import com.melveria.core.repositories.SessionValuesRepository;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.findcare.FindCareRepository;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.telehealth.ucvideovisit.UCDataRepository;

import dagger.MembersInjector;

public final class FacilityDetailsFragmentMembersInjector implements MembersInjector<FacilityDetailsFragment> {
    /**
     * Supplies the value for networkUtil; the other five providers feed initialize, in the order
     * of its parameters.
     */
    private final javax.inject.Provider<NetworkMonitor> utilityProvider;
    private final javax.inject.Provider<MyChartLibrary> myChartLibraryProvider;
    private final javax.inject.Provider<FindCareRepository> repositoryProvider;
    private final javax.inject.Provider<LocationProvider> locProviderProvider;
    private final javax.inject.Provider<SessionValuesRepository> sessionValuesProvider;
    private final javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider;

    public FacilityDetailsFragmentMembersInjector(javax.inject.Provider<NetworkMonitor> utilityProvider, javax.inject.Provider<MyChartLibrary> myChartLibraryProvider, javax.inject.Provider<FindCareRepository> repositoryProvider, javax.inject.Provider<LocationProvider> locProviderProvider, javax.inject.Provider<SessionValuesRepository> sessionValuesProvider, javax.inject.Provider<UCDataRepository> ucDataRepositoryProvider) {
        this.utilityProvider = utilityProvider;
        this.myChartLibraryProvider = myChartLibraryProvider;
        this.repositoryProvider = repositoryProvider;
        this.locProviderProvider = locProviderProvider;
        this.sessionValuesProvider = sessionValuesProvider;
        this.ucDataRepositoryProvider = ucDataRepositoryProvider;
    }

    @Override
    public void injectMembers(FacilityDetailsFragment instance) {
        // networkUtil is assigned before initialize runs, so the field is already set when
        // initialize is called.
        injectUtility(instance, utilityProvider.get());
        injectDependencies(instance, myChartLibraryProvider.get(), repositoryProvider.get(), locProviderProvider.get(), sessionValuesProvider.get(), ucDataRepositoryProvider.get());
    }

    public static void injectUtility(FacilityDetailsFragment instance, NetworkMonitor utility) {
        instance.networkUtil = utility;
    }

    public static void injectDependencies(
            FacilityDetailsFragment instance,
            MyChartLibrary myChartLibrary,
            FindCareRepository repository,
            LocationProvider locProvider,
            SessionValuesRepository sessionValues,
            UCDataRepository ucDataRepository) {
        // All five values reach the fragment through one call rather than through separate field
        // writes.
        instance.initialize(
                myChartLibrary, repository, locProvider, sessionValues, ucDataRepository);
    }
}
