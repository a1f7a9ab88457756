package com.melveria.guestschedule.appointment;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.login.repository.LoginRepository;

import dagger.MembersInjector;

/**
 * Hands the fragment its three repositories in one setRepositories call.
 */
public final class GSAppointmentConfirmFragmentMembersInjector implements MembersInjector<GSAppointmentConfirmFragment> {
    public static void injectConfirmFragment(
            GSAppointmentConfirmFragment instance,
            ScheduleRepository confirmRepository,
            CalendarRepository appointmentRepository,
            LoginRepository loginRepository) {
        // Argument order is confirm, calendar, login, matching setRepositories.
        instance.setRepositories(confirmRepository, appointmentRepository, loginRepository);
    }
}
