/*
 * Derives a NavigationModel from a BottomNavigationState using
 * ActivityModule.provideNavigationState. Each get() pulls the state from its provider and calls
 * the module again; the static method throws NullPointerException if the module returns null.
 */
package com.melveria.core.dagger;

import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState;
import com.melveria.fragment.navigation.model.NavigationModel;

import dagger.internal.Factory;

public final class NavigationModelFactory implements Factory<NavigationModel> {
    private final ActivityModule module;

    private final javax.inject.Provider<BottomNavigationState> modelProvider;

    public NavigationModelFactory(ActivityModule moduleParam, javax.inject.Provider<BottomNavigationState> modelProviderParam) {
        this.module = moduleParam;
        this.modelProvider = modelProviderParam;
    }

    public static NavigationModelFactory create(final ActivityModule moduleParam, final javax.inject.Provider<BottomNavigationState> modelProviderParam) {
        return new NavigationModelFactory(moduleParam, modelProviderParam);
    }

    public static NavigationModel provideNavigationModel(ActivityModule instance,
            BottomNavigationState model) {
        // Calls provideNavigationState, whose name differs from provideNavigationModel. Callers of
        // this static method pass the state directly and skip the provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationState(model));
    }

    @Override
    public NavigationModel get() {
        return provideNavigationModel(this.module, this.modelProvider.get());
    }
}
