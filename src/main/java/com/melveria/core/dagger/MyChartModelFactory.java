/*
 * Supplies the MyChartState from CoreModule.provideMyChartState, which takes no inputs. The
 * component caches the result and returns it from getMyChartState.
 */
package com.melveria.core.dagger;

import com.melveria.mychartlibraries.model.MyChartState;

import dagger.internal.Factory;

public final class MyChartModelFactory implements Factory<MyChartState> {
    private final CoreModule module;

    public MyChartModelFactory(CoreModule moduleParam) {
        this.module = moduleParam;
    }

    public static MyChartModelFactory create(CoreModule moduleParam) {
        return new MyChartModelFactory(moduleParam);
    }

    public static MyChartState provideMyChartModel(CoreModule instance) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMyChartState());
    }

    @Override
    public MyChartState get() {
        return provideMyChartModel(this.module);
    }
}
