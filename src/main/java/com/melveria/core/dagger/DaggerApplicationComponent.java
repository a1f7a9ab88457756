/*
 * Application-wide dependency container. The builder takes the Application, and build() creates a
 * fresh CoreModule and passes both to the private constructor, where initialize() wires one
 * provider per dependency. Every provider except the Application one is wrapped in DoubleCheck, so
 * each object is created by its factory on first request and the same instance is returned
 * afterwards. The Application feeds several factories, NetworkMonitor feeds NetworkRetryUtil, and
 * MohServiceApi plus NetworkRetryUtil feed three repositories. Getters only delegate to these
 * providers, so nothing is built until a getter or a dependent object asks for it.
 */
package com.melveria.core.dagger;

import android.app.Application;
import android.content.Context;

import com.melveria.core.MelveRiaAnalytics;
import com.melveria.core.api.maps.DistanceMatrixApi;
import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.api.uber.UberApi;
import com.melveria.core.firebase.RemoteConfigLoader;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.repositories.AppUpdateRepository;
import com.melveria.core.repositories.SettingsRepository;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.core.util.LocationProvider;
import com.melveria.core.util.NetworkMonitor;
import com.melveria.core.util.NetworkRetryUtil;
import com.melveria.core.util.PlaceResultParser;
import com.melveria.mychartlibraries.model.MyChartState;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Held separately so getApplication can return the instance directly instead of going through
     * applicationProvider.
     */
    private final Application application;

    private final DaggerApplicationComponent self = this;

    /**
     * A plain InstanceFactory rather than DoubleCheck, because it only wraps an object that
     * already exists; every Application-based factory shares it.
     */
    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<MelveRiaAnalytics> analyticsProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<MohServiceApi> mohApiProvider;

    private javax.inject.Provider<DistanceMatrixApi> mapsApiProvider;

    private javax.inject.Provider<UberApi> uberApiProvider;

    private javax.inject.Provider<LocationProvider> deviceUtilProvider;

    /**
     * Holds the NetworkMonitor; networkRetryUtilProvider is built from this cached instance.
     */
    private javax.inject.Provider<NetworkMonitor> appStorageProvider;

    /**
     * Shared by the terms, app update and remote config factories, so all three receive one
     * NetworkRetryUtil.
     */
    private javax.inject.Provider<NetworkRetryUtil> networkRetryUtilProvider;

    private javax.inject.Provider<TermsAndConditionsRepo> termsManagerProvider;

    private javax.inject.Provider<SettingsRepository> localDataRepositoryProvider;

    private javax.inject.Provider<AppUpdateRepository> appUpdateRepositoryProvider;

    private javax.inject.Provider<PlaceResultParser> appUpdateCheckerProvider;

    private javax.inject.Provider<MyChartState> myChartModelProvider;

    /**
     * Only firebaseHelperProvider consumes this; no getter returns it.
     */
    private javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

    private javax.inject.Provider<RemoteConfigLoader> firebaseHelperProvider;

    private javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private DaggerApplicationComponent(CoreModule coreModuleParam, Application applicationParam) {
        this.application = applicationParam;
        // initialize must finish before any getter is used, because every provider field is null
        // until it runs.
        initialize(coreModuleParam, applicationParam);
    }

    public static ApplicationComponent.ApplicationComponentBuilder builder() {
        return new DaggerAppComponentBuilder();
    }

    /**
     * Order is required. Each factory captures the provider fields it is given at creation time,
     * so a provider must be assigned before any line that passes it on. For example, assigning
     * networkRetryUtilProvider before appStorageProvider would give NetworkRetryUtilFactory a null
     * provider, and its first get() would then fail with NullPointerException.
     */
    private void initialize(final CoreModule coreModuleParam, final Application applicationParam) {
        // InstanceFactory.create rejects a null Application with NullPointerException.
        this.applicationProvider = dagger.internal.InstanceFactory.create(applicationParam);
        // DoubleCheck.provider caches the first result using thread-safe double-checked locking,
        // which makes each of these bindings a single instance per component.
        this.analyticsProvider = dagger.internal.DoubleCheck.provider(com.melveria.core.dagger.AnalyticsFactory.create(coreModuleParam, this.applicationProvider));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(coreModuleParam, this.applicationProvider));
        this.mohApiProvider = dagger.internal.DoubleCheck.provider(MohApiFactory.create(coreModuleParam, this.applicationProvider));
        this.mapsApiProvider = dagger.internal.DoubleCheck.provider(MapsApiFactory.create(coreModuleParam));
        this.uberApiProvider = dagger.internal.DoubleCheck.provider(com.melveria.core.dagger.UberApiFactory.create(coreModuleParam));
        this.deviceUtilProvider = dagger.internal.DoubleCheck.provider(DeviceUtilFactory.create(coreModuleParam, this.applicationProvider));
        this.appStorageProvider = dagger.internal.DoubleCheck.provider(AppStorageFactory.create(coreModuleParam, this.applicationProvider));
        this.networkRetryUtilProvider = dagger.internal.DoubleCheck.provider(NetworkRetryUtilFactory.create(coreModuleParam, this.appStorageProvider));
        // The terms repository needs three earlier providers: MohServiceApi, Context and
        // NetworkRetryUtil, all assigned above.
        this.termsManagerProvider = dagger.internal.DoubleCheck.provider(TermsFactory.create(coreModuleParam, this.mohApiProvider, this.contextProvider, this.networkRetryUtilProvider));
        this.localDataRepositoryProvider = dagger.internal.DoubleCheck.provider(LocalDataRepositoryFactory.create(coreModuleParam, this.contextProvider));
        this.appUpdateRepositoryProvider = dagger.internal.DoubleCheck.provider(AppUpdateRepositoryFactory.create(coreModuleParam, this.mohApiProvider, this.networkRetryUtilProvider));
        this.appUpdateCheckerProvider = dagger.internal.DoubleCheck.provider(AppUpdateCheckerFactory.create(coreModuleParam));
        this.myChartModelProvider = dagger.internal.DoubleCheck.provider(MyChartModelFactory.create(coreModuleParam));
        this.remoteConfigProvider = dagger.internal.DoubleCheck.provider(FirebaseRemoteConfigFactory.create(coreModuleParam));
        // Depends on remoteConfigProvider, so the FirebaseRemoteConfig is obtained once and reused
        // here.
        this.firebaseHelperProvider = dagger.internal.DoubleCheck.provider(FirebaseHelperFactory.create(coreModuleParam, this.remoteConfigProvider));
        // Uses the same cached providers as the app update repository, so both share one
        // MohServiceApi and one NetworkRetryUtil.
        this.remoteConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(RemoteConfigRepositoryFactory.create(coreModuleParam, this.mohApiProvider, this.networkRetryUtilProvider));
    }

    @Override
    public DistanceMatrixApi getMapsApi() {
        // The first call creates the DistanceMatrixApi through MapsApiFactory; later calls return
        // the cached instance.
        return this.mapsApiProvider.get();
    }

    @Override
    public AppUpdateRepository getAppUpdateRepository() {
        return this.appUpdateRepositoryProvider.get();
    }

    @Override
    public MohServiceApi getMelveRiaApi() {
        return this.mohApiProvider.get();
    }

    @Override
    public LocationProvider getAppPreferences() {
        return this.deviceUtilProvider.get();
    }

    @Override
    public NetworkRetryUtil getNetworkRetryUtil() {
        // Calling this first also builds and caches the NetworkMonitor, because the retry helper
        // is created from it.
        return this.networkRetryUtilProvider.get();
    }

    @Override
    public NetworkMonitor getNetworkUtil() {
        return this.appStorageProvider.get();
    }

    @Override
    public SettingsRepository getDataRepository() {
        return this.localDataRepositoryProvider.get();
    }

    @Override
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public RemoteConfigRepository getRemoteConfigRepository() {
        return this.remoteConfigRepositoryProvider.get();
    }

    @Override
    public TermsAndConditionsRepo getTermsManager() {
        return this.termsManagerProvider.get();
    }

    @Override
    public MelveRiaAnalytics getAnalytics() {
        return this.analyticsProvider.get();
    }

    @Override
    public UberApi getUberApi() {
        return this.uberApiProvider.get();
    }

    @Override
    public PlaceResultParser getAppUtils() {
        // Returns the PlaceResultParser held by appUpdateCheckerProvider.
        return this.appUpdateCheckerProvider.get();
    }

    @Override
    public Application getApplication() {
        // Returns the object passed to the builder, which was already null-checked there; no
        // provider or caching is involved.
        return this.application;
    }

    @Override
    public RemoteConfigLoader getFirebaseService() {
        return this.firebaseHelperProvider.get();
    }

    @Override
    public MyChartState getMyChartState() {
        return this.myChartModelProvider.get();
    }

    /**
     * Collects the Application before build(). setApplication can be called more than once, and
     * the last value wins.
     */
    private static final class DaggerAppComponentBuilder implements ApplicationComponentBuilder {
        private Application application;

        @Override
        public DaggerAppComponentBuilder setApplication(Application applicationParam) {
            // Rejects null immediately with NullPointerException, so a null never reaches build().
            this.application = dagger.internal.Preconditions.checkNotNull(applicationParam);
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // Throws IllegalStateException if setApplication was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            // Each build() creates a new CoreModule and a new component, so providers are not
            // shared between components made by the same builder.
            return new DaggerApplicationComponent(new CoreModule(), this.application);
        }
    }
}
