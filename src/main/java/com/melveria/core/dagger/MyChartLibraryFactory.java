/*
 * Produces a MyChartLibrary from an AppCompatActivity and a MyChartState through
 * ActivityModule.provideMyChartLibrary rather than CoreModule. get() resolves the activity first
 * and the state second on every call, then the static method rejects a null result with
 * NullPointerException. Nothing is cached here, so each get() calls the module again unless the
 * caller wraps the factory.
 */
package com.melveria.core.dagger;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.mychartlibraries.MyChartLibrary;
import com.melveria.mychartlibraries.model.MyChartState;

import dagger.internal.Factory;

public final class MyChartLibraryFactory implements Factory<MyChartLibrary> {
    private final ActivityModule module;

    private final javax.inject.Provider<AppCompatActivity> activityProvider;

    private final javax.inject.Provider<MyChartState> modelProvider;

    public MyChartLibraryFactory(ActivityModule moduleParam, javax.inject.Provider<AppCompatActivity> activityProviderParam, javax.inject.Provider<MyChartState> modelProviderParam) {
        this.module = moduleParam;
        this.activityProvider = activityProviderParam;
        this.modelProvider = modelProviderParam;
    }

    public static MyChartLibraryFactory create(final ActivityModule moduleParam, final javax.inject.Provider<AppCompatActivity> activityProviderParam, final javax.inject.Provider<MyChartState> modelProviderParam) {
        return new MyChartLibraryFactory(moduleParam, activityProviderParam, modelProviderParam);
    }

    /**
     * Argument order follows the module method: the activity, then the state.
     */
    public static MyChartLibrary provideMyChartLibrary(ActivityModule instance, AppCompatActivity activity, MyChartState model) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMyChartLibrary(activity, model));
    }

    @Override
    public MyChartLibrary get() {
        return provideMyChartLibrary(this.module, this.activityProvider.get(), this.modelProvider.get());
    }
}
