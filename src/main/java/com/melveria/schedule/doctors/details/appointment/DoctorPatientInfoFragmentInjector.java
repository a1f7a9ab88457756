/*
 * Gives a DoctorPatientInfoFragment its LoginRepository and PatientDataRepository by calling the
 * fragment's initialize method instead of assigning fields. injectMembers reads both providers,
 * login first, then delegates to the static inject.
 */
package com.melveria.schedule.doctors.details.appointment;

import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

import dagger.MembersInjector;

public final class DoctorPatientInfoFragmentInjector implements MembersInjector<DoctorPatientInfoFragment> {
    public static void inject(DoctorPatientInfoFragment instance, LoginRepository login, PatientDataRepository pds) {
        instance.initialize(login, pds);
    }

    private final javax.inject.Provider<LoginRepository> loginProvider;
    private final javax.inject.Provider<PatientDataRepository> pdsProvider;

    public DoctorPatientInfoFragmentInjector(javax.inject.Provider<LoginRepository> loginProvider, javax.inject.Provider<PatientDataRepository> pdsProvider) {
        this.loginProvider = loginProvider;
        this.pdsProvider = pdsProvider;
    }

    @Override
    public void injectMembers(DoctorPatientInfoFragment instance) {
        // Both get() calls complete before initialize is reached, so a failing provider means
        // initialize is not called.
        inject(instance, loginProvider.get(), pdsProvider.get());
    }
}
