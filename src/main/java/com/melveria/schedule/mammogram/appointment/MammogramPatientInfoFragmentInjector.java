package com.melveria.schedule.mammogram.appointment;

import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

import dagger.MembersInjector;

public final class MammogramPatientInfoFragmentInjector implements MembersInjector<MammogramPatientInfoFragment> {

    /**
     * Passes the login repository first and the patient data repository second.
     */
    public static void inject(MammogramPatientInfoFragment fragment, LoginRepository login, PatientDataRepository pdr) {
        fragment.initRepositories(
                login,
                pdr);
    }
}
