package com.melveria.schedule.mammogram;

import com.melveria.core.util.NetworkMonitor;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.schedule.ScheduleRepository;
import com.melveria.schedule.questions.QuestionFactory;

import dagger.MembersInjector;

public final class MammogramGetStartedFragmentInjector implements MembersInjector<MammogramGetStartedFragment> {
    /**
     * The four arguments go to initDependencies in this same order.
     */
    public static void inject(MammogramGetStartedFragment instance, ScheduleRepository sched, FragmentCoordinator coord, QuestionFactory qf, NetworkMonitor nm) {
        instance.initDependencies(
                sched,
                coord,
                qf,
                nm
        );
    }
}
