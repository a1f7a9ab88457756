/*
 * Dagger component for the guest scheduling fragments, built on a core activity component and a
 * login component. The Builder takes both parents, and the constructor wires the repository
 * providers once in initialize. Each inject method fills one fragment. It first sets the base
 * fragment fields shared by all three (action bar, bottom navigation, navigator, presentation
 * util, analytics), then the fragment's own values. ScheduleRepository and
 * InpersonDriveupRepository come from cached providers and live as long as the component.
 * CalendarRepository and PresentationUtil are created anew for every injection.
 */
package com.melveria.guestschedule.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.FragmentMembersInjector;
import com.melveria.core.repositories.CalendarRepository;
import com.melveria.core.util.PresentationUtil;
import com.melveria.guestschedule.appointment.GSAppointmentConfirmFragment;
import com.melveria.guestschedule.appointment.GSAppointmentConfirmFragmentMembersInjector;
import com.melveria.guestschedule.appointment.GSAppointmentConfirmRepositoryFactory;
import com.melveria.guestschedule.appointment.GSAppointmentsFragment;
import com.melveria.guestschedule.appointment.GSAppointmentsFragmentMembersInjector;
import com.melveria.guestschedule.appointment.GSAppointmentsRepositoryFactory;
import com.melveria.guestschedule.appointment.GSPatientInfoFragment;
import com.melveria.guestschedule.appointment.InpersonDriveupRepository;
import com.melveria.guestschedule.appointment.ScheduleRepository;
import com.melveria.login.dagger.LoginComponent;
import com.melveria.login.fragment.LoginLauncherFragmentMembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerGuestScheduleComponent implements GuestScheduleComponent {
    /**
     * Parent that supplies the activity, navigation state, analytics, MyChart library and API;
     * each of these getters is called again every time a fragment is injected.
     */
    private final CoreActivityComponent coreComponent;

    /**
     * Consulted only for the LoginRepository handed to the confirm fragment.
     */
    private final LoginComponent loginComponent;

    private final DaggerGuestScheduleComponent self = this;

    /**
     * Assigned in initialize, which the constructor calls, so it is set before any inject method
     * can run.
     */
    private Provider<ScheduleRepository> confirmRepositoryProvider;

    private Provider<InpersonDriveupRepository> appointmentsRepositoryProvider;

    /**
     * Reads the API from coreComponent on each get; the two cached repository providers call it at
     * most once each.
     */
    private Provider<MohServiceApi> mohApiProvider;

    private DaggerGuestScheduleComponent(CoreActivityComponent coreComponentParam, LoginComponent loginComponentParam) {
        coreComponent = coreComponentParam;
        loginComponent = loginComponentParam;
        initialize(coreComponentParam, loginComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Not cached: each confirm fragment injection gets a new CalendarRepository bound to the
     * activity the core component returns at that moment.
     */
    private CalendarRepository createAppointmentRepository() {
        // Preconditions.checkNotNullFromComponent wraps every value taken from a parent component.
        return new CalendarRepository(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
    }

    private void initialize(CoreActivityComponent coreComponentParam,
            LoginComponent loginComponentParam) {
        this.mohApiProvider = new com.melveria.guestschedule.dagger.DaggerGuestScheduleComponent.MohApiProvider(coreComponentParam);
        // Wrapping with DoubleCheck.provider gives the one ScheduleRepository the confirm and appointments
        // fragments share through this component.
        this.confirmRepositoryProvider = DoubleCheck.provider(GSAppointmentConfirmRepositoryFactory.create(mohApiProvider));
        // Also cached, but only the appointments fragment reads it, so repeated injections of that
        // fragment get the same instance.
        this.appointmentsRepositoryProvider = DoubleCheck.provider(GSAppointmentsRepositoryFactory.create(mohApiProvider));
    }

    /**
     * Sets the base fragment fields first, then the confirm fragment's repositories in one
     * setRepositories call.
     */
    private GSAppointmentConfirmFragment fillConfirmFragment(GSAppointmentConfirmFragment instance) {
        FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
        FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
        FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
        FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
        FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
        // Argument order must match injectConfirmFragment: the cached schedule repository, a fresh
        // calendar repository, then the login repository from the login component.
        GSAppointmentConfirmFragmentMembersInjector.injectConfirmFragment(instance, confirmRepositoryProvider.get(), createAppointmentRepository(), Preconditions.checkNotNullFromComponent(loginComponent.getLoginRepository()));
        return instance;
    }

    private GSAppointmentsFragment fillAppointmentsFragment(GSAppointmentsFragment instance) {
        FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
        FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
        FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
        FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
        FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
        // The MyChart library is fetched from the core component on each injection; both
        // repositories come from the cached providers.
        GSAppointmentsFragmentMembersInjector.injectAppointmentsFragment(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), confirmRepositoryProvider.get(), appointmentsRepositoryProvider.get());
        return instance;
    }

    /**
     * This fragment gets the base fragment fields and the MyChart library only; no repository is
     * injected into it.
     */
    private GSPatientInfoFragment fillPatientInfoFragment(GSPatientInfoFragment instance) {
        FragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
        FragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
        FragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
        FragmentMembersInjector.injectPresentationUtil(instance, createPresentationUtil());
        FragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
        LoginLauncherFragmentMembersInjector.injectMyChartLibrary(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
        return instance;
    }

    /**
     * Builds a new PresentationUtil for each fragment from the activity the core component returns
     * at that moment.
     */
    private PresentationUtil createPresentationUtil() {
        return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
    }

    @Override
    public void injectAppointmentConfirmFragment(GSAppointmentConfirmFragment fragment) {
        fillConfirmFragment(fragment);
    }

    @Override
    public void injectPatientInfoFragment(GSPatientInfoFragment fragment) {
        fillPatientInfoFragment(fragment);
    }

    @Override
    public void injectAppointmentsFragment(GSAppointmentsFragment fragment) {
        fillAppointmentsFragment(fragment);
    }

    /**
     * Both parents are required. Each setter rejects null at once, and build rejects a parent that
     * was never set, so the component never holds a null parent.
     */
    public static final class Builder {
        private CoreActivityComponent coreComponent;

        private LoginComponent loginComponent;

        private Builder() {
        }

        public Builder setCoreComponent(CoreActivityComponent coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public Builder setLoginComponent(LoginComponent loginComponent) {
            this.loginComponent = Preconditions.checkNotNull(loginComponent);
            return this;
        }

        /**
         * Example: calling only setCoreComponent and then build fails on the LoginComponent check
         * before any component is created.
         */
        public GuestScheduleComponent build() {
            Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
            Preconditions.checkBuilderRequirement(loginComponent, LoginComponent.class);
            return new DaggerGuestScheduleComponent(coreComponent, loginComponent);
        }
    }

    /**
     * Adapts the core component's API getter to a Provider so the repository factories can take
     * it; it caches nothing itself.
     */
    private static final class MohApiProvider implements Provider<MohServiceApi> {
        private final CoreActivityComponent coreComponent;

        MohApiProvider(CoreActivityComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public MohServiceApi get() {
            // Throws if the core component returns null, instead of passing null into a
            // repository.
            return Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
        }
    }
}
