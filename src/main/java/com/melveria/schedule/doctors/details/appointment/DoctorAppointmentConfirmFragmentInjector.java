package com.melveria.schedule.doctors.details.appointment;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;

import dagger.MembersInjector;

/**
 * Mixes the two styles: repositories go in through injectRepositories, while the library and the
 * state are set directly on fields.
 */
public final class DoctorAppointmentConfirmFragmentInjector implements MembersInjector<DoctorAppointmentConfirmFragment> {
    public static void inject(DoctorAppointmentConfirmFragment obj, DoctorScheduleRepository repo, CalendarRepository calRepo, LoginRepository login, PatientDataRepository pds) {
        obj.injectRepositories(repo, calRepo, login, pds);
    }

    /**
     * Writes the field directly, so the fragment must keep myChartLibrary visible to this package.
     */
    public static void setMyChartLibrary(DoctorAppointmentConfirmFragment instance, MyChartLibrary myChartLibrary) {
        instance.myChartLibrary = myChartLibrary;
    }

    /**
     * Despite the method name, this stores a MyChartState on the fragment.
     */
    public static void setAppointmentModel(DoctorAppointmentConfirmFragment instance, MyChartState myChartState) {
        instance.myChartState = myChartState;
    }
}
