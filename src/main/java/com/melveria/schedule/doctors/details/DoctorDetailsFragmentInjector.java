package com.melveria.schedule.doctors.details;

import android.content.Context;

import com.melveria.core.repositories.ScheduleRepositoryBase;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.schedule.questions.QuestionFactory;

import dagger.MembersInjector;

/**
 * Gives the fragment its dependencies through one initViewModel call instead of by setting fields.
 */
public final class DoctorDetailsFragmentInjector implements MembersInjector<DoctorDetailsFragment> {

    public static void inject(DoctorDetailsFragment fragment, DoctorDetailsRepository repository,
            ScheduleRepositoryBase scheduleRepository, Context context, MyChartLibrary library,
            QuestionFactory questionFactory) {
        // The argument order here must match initViewModel, because swapping same-typed arguments
        // would still compile.
        fragment.initViewModel(repository,
                scheduleRepository,
                context,
                library,
                questionFactory);
    }
}
