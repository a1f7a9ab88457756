/*
 * Hands five dependencies to a DoctorDetailsFragment through its initViewModel method instead of
 * setting fields. The injector holds one javax.inject.Provider per dependency. injectMembers asks
 * each provider once, in parameter order, and passes the values to the static inject. Other code
 * can also call inject directly with values it already holds.
 */
package com.melveria.schedule.doctors.details;

import android.content.Context;

import com.melveria.core.repositories.ScheduleRepositoryBase;
import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.schedule.questions.QuestionFactory;

import dagger.MembersInjector;

public final class DoctorDetailsFragmentInjector implements MembersInjector<DoctorDetailsFragment> {

    /**
     * Forwards the arguments unchanged and in the same order to initViewModel, so this parameter
     * order must match that method's signature.
     */
    public static void inject(DoctorDetailsFragment fragment, DoctorDetailsRepository repository,
            ScheduleRepositoryBase scheduleRepository, Context context, MyChartLibrary library,
            QuestionFactory questionFactory) {
        fragment.initViewModel(repository,
                scheduleRepository,
                context,
                library,
                questionFactory);
    }

    private final javax.inject.Provider<DoctorDetailsRepository> repositoryProvider;
    private final javax.inject.Provider<ScheduleRepositoryBase> scheduleRepositoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<MyChartLibrary> libraryProvider;
    private final javax.inject.Provider<QuestionFactory> questionFactoryProvider;

    public DoctorDetailsFragmentInjector(javax.inject.Provider<DoctorDetailsRepository> repositoryProvider, javax.inject.Provider<ScheduleRepositoryBase> scheduleRepositoryProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MyChartLibrary> libraryProvider, javax.inject.Provider<QuestionFactory> questionFactoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.contextProvider = contextProvider;
        this.libraryProvider = libraryProvider;
        this.questionFactoryProvider = questionFactoryProvider;
    }

    @Override
    public void injectMembers(DoctorDetailsFragment instance) {
        // All five get() calls finish before inject runs, so if any provider throws, initViewModel
        // is not called.
        inject(instance, repositoryProvider.get(), scheduleRepositoryProvider.get(), contextProvider.get(), libraryProvider.get(), questionFactoryProvider.get());
    }
}
