/*
 * Supplies the DistanceMatrixApi from CoreModule.provideMapsApi, which needs no inputs, so the
 * factory holds only the module.
 */
package com.melveria.core.dagger;

import com.melveria.core.api.maps.DistanceMatrixApi;

import dagger.internal.Factory;

public final class MapsApiFactory implements Factory<DistanceMatrixApi> {
    private final CoreModule module;

    public MapsApiFactory(CoreModule moduleParam) {
        this.module = moduleParam;
    }

    public static MapsApiFactory create(CoreModule moduleParam) {
        return new MapsApiFactory(moduleParam);
    }

    public static DistanceMatrixApi provideMapsApi(CoreModule instance) {
        // A null API from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMapsApi());
    }

    @Override
    public DistanceMatrixApi get() {
        return provideMapsApi(this.module);
    }
}
