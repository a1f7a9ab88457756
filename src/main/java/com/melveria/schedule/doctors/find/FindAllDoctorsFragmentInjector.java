package com.melveria.schedule.doctors.find;

import android.content.Context;

import com.melveria.schedule.ScheduleRepository;

import dagger.MembersInjector;

public final class FindAllDoctorsFragmentInjector implements MembersInjector<FindAllDoctorsFragment> {

    /**
     * Here the context comes before the repository, unlike several other fragments.
     */
    public static void inject(FindAllDoctorsFragment obj, Context context, ScheduleRepository scheduleRepo) {
        obj.initViewModel(context, scheduleRepo);
    }
}
