/*
 * Passes a LoginRepository and a PatientDataRepository into a MammogramPatientInfoFragment through
 * its initRepositories method. injectMembers reads the login provider first, then the patient data
 * provider, and forwards both via the static inject.
 */
package com.melveria.schedule.mammogram.appointment;

import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

import dagger.MembersInjector;

public final class MammogramPatientInfoFragmentInjector implements MembersInjector<MammogramPatientInfoFragment> {

    public static void inject(MammogramPatientInfoFragment fragment, LoginRepository login, PatientDataRepository pdr) {
        // Arguments keep the login, then patient data, order that initRepositories takes.
        fragment.initRepositories(
                login,
                pdr);
    }

    private final javax.inject.Provider<LoginRepository> loginProvider;
    private final javax.inject.Provider<PatientDataRepository> pdrProvider;

    public MammogramPatientInfoFragmentInjector(javax.inject.Provider<LoginRepository> loginProvider, javax.inject.Provider<PatientDataRepository> pdrProvider) {
        this.loginProvider = loginProvider;
        this.pdrProvider = pdrProvider;
    }

    @Override
    public void injectMembers(MammogramPatientInfoFragment instance) {
        // initRepositories is called only after both providers have returned values.
        inject(instance, loginProvider.get(), pdrProvider.get());
    }
}
