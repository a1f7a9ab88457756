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
     * Sets the field directly, so it can run in any order relative to injectDependencies.
     */
    public static void injectUtility(FacilityDetailsFragment instance, NetworkMonitor utility) {
        instance.networkUtil = utility;
    }

    /**
     * All five collaborators reach the fragment through a single initialize call, so the fragment
     * receives them together rather than one field at a time.
     */
    public static void injectDependencies(
            FacilityDetailsFragment instance,
            MyChartLibrary myChartLibrary,
            FindCareRepository repository,
            LocationProvider locProvider,
            SessionValuesRepository sessionValues,
            UCDataRepository ucDataRepository) {
        instance.initialize(
                myChartLibrary, repository, locProvider, sessionValues, ucDataRepository);
    }
}
