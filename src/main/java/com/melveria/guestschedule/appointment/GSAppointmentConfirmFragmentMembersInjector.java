/*
 * Supplies a GSAppointmentConfirmFragment with its three repositories. injectMembers pulls one
 * value from each provider per call and passes them to the fragment's setRepositories in the order
 * schedule, calendar, login. DaggerGuestScheduleComponent calls the static injectConfirmFragment
 * directly with its own values. There the calendar repository is built fresh for each injection,
 * while the schedule repository is the component's shared one.
 */
package com.melveria.guestschedule.appointment;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.login.repository.LoginRepository;

import dagger.MembersInjector;

public final class GSAppointmentConfirmFragmentMembersInjector implements MembersInjector<GSAppointmentConfirmFragment> {
    private final javax.inject.Provider<ScheduleRepository> confirmRepositoryProvider;
    private final javax.inject.Provider<CalendarRepository> appointmentRepositoryProvider;
    private final javax.inject.Provider<LoginRepository> loginRepositoryProvider;

    public GSAppointmentConfirmFragmentMembersInjector(javax.inject.Provider<ScheduleRepository> confirmRepositoryProvider, javax.inject.Provider<CalendarRepository> appointmentRepositoryProvider, javax.inject.Provider<LoginRepository> loginRepositoryProvider) {
        this.confirmRepositoryProvider = confirmRepositoryProvider;
        this.appointmentRepositoryProvider = appointmentRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
    }

    @Override
    public void injectMembers(GSAppointmentConfirmFragment instance) {
        injectConfirmFragment(instance, confirmRepositoryProvider.get(), appointmentRepositoryProvider.get(), loginRepositoryProvider.get());
    }

    /**
     * Static, so a component can inject without holding providers; all three repositories are set
     * in one call.
     */
    public static void injectConfirmFragment(
            GSAppointmentConfirmFragment instance,
            ScheduleRepository confirmRepository,
            CalendarRepository appointmentRepository,
            LoginRepository loginRepository) {
        instance.setRepositories(confirmRepository, appointmentRepository, loginRepository);
    }
}
