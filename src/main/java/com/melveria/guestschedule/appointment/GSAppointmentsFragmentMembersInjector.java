package com.melveria.guestschedule.appointment;

import com.melveria.mychartlibraries.MyChartLibrary;

import dagger.MembersInjector;

/**
 * The view model is configured from these dependencies during injection, not at a later lifecycle
 * point.
 */
public final class GSAppointmentsFragmentMembersInjector implements MembersInjector<GSAppointmentsFragment> {
    public static void injectAppointmentsFragment(
            GSAppointmentsFragment instance,
            MyChartLibrary myChartLibrary,
            ScheduleRepository confirmRepository,
            InpersonDriveupRepository repository) {
        // The schedule repository goes in second and the in-person/drive-up repository third;
        // swapping the two would compile only if the types allowed it.
        instance.configureViewModel(myChartLibrary, confirmRepository, repository);
    }
}
