/*
 * Initialises a MammogramGetStartedFragment by calling its initialize method with four
 * dependencies: a ScheduleRepository, a FragmentCoordinator, a QuestionFactory and a
 * NetworkMonitor. The injector keeps one provider per dependency. injectMembers reads them in the
 * same order and passes the results through the static inject.
 */
package com.melveria.schedule.mammogram;

import com.melveria.core.util.NetworkMonitor;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.schedule.ScheduleRepository;
import com.melveria.schedule.questions.QuestionFactory;

import dagger.MembersInjector;

public final class MammogramGetStartedFragmentInjector implements MembersInjector<MammogramGetStartedFragment> {
    public static void inject(MammogramGetStartedFragment instance, ScheduleRepository sched, FragmentCoordinator coord, QuestionFactory qf, NetworkMonitor nm) {
        // Forwards the four values unchanged, in the order sched, coord, qf, nm.
        instance.initialize(
                sched,
                coord,
                qf,
                nm
        );
    }

    private final javax.inject.Provider<ScheduleRepository> schedProvider;
    private final javax.inject.Provider<FragmentCoordinator> coordProvider;
    private final javax.inject.Provider<QuestionFactory> qfProvider;
    private final javax.inject.Provider<NetworkMonitor> nmProvider;

    public MammogramGetStartedFragmentInjector(javax.inject.Provider<ScheduleRepository> schedProvider, javax.inject.Provider<FragmentCoordinator> coordProvider, javax.inject.Provider<QuestionFactory> qfProvider, javax.inject.Provider<NetworkMonitor> nmProvider) {
        this.schedProvider = schedProvider;
        this.coordProvider = coordProvider;
        this.qfProvider = qfProvider;
        this.nmProvider = nmProvider;
    }

    @Override
    public void injectMembers(MammogramGetStartedFragment instance) {
        // initialize is reached only after all four get() calls have returned.
        inject(instance, schedProvider.get(), coordProvider.get(), qfProvider.get(), nmProvider.get());
    }
}
