package com.melveria.schedule.doctors.details.appointment;

import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

import dagger.MembersInjector;

/**
 * Gives the fragment its two repositories in a single initialize call.
 */
public final class DoctorPatientInfoFragmentInjector implements MembersInjector<DoctorPatientInfoFragment> {
    public static void inject(DoctorPatientInfoFragment obj, LoginRepository login, PatientDataRepository pds) {
        obj.initialize(login, pds);
    }
}
