/*
 * Sets two fields of a SelectLocationFragment directly: a DoctorDetailsRepository and a
 * LocationProvider. injectMembers reads each provider and writes its value through the matching
 * static setter, which other callers can also use on their own.
 */
package com.melveria.schedule.doctors.details.location;

import com.melveria.core.util.LocationProvider;
import com.melveria.schedule.doctors.details.DoctorDetailsRepository;

import dagger.MembersInjector;

public final class SelectLocationFragmentInjector implements MembersInjector<SelectLocationFragment> {
    public static void setPresenter(SelectLocationFragment instance, DoctorDetailsRepository presenter) {
        instance.doctorDetailsRepository = presenter;
    }

    public static void setLocationUtil(SelectLocationFragment instance, LocationProvider util) {
        // The LocationProvider is stored in the fragment's permissionsUtil field.
        instance.permissionsUtil = util;
    }

    private final javax.inject.Provider<DoctorDetailsRepository> presenterProvider;
    private final javax.inject.Provider<LocationProvider> utilProvider;

    public SelectLocationFragmentInjector(javax.inject.Provider<DoctorDetailsRepository> presenterProvider, javax.inject.Provider<LocationProvider> utilProvider) {
        this.presenterProvider = presenterProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public void injectMembers(SelectLocationFragment instance) {
        // The repository field is set before utilProvider is even read, so if that provider
        // throws, the fragment is left with only the repository assigned.
        setPresenter(instance, presenterProvider.get());
        setLocationUtil(instance, utilProvider.get());
    }
}
