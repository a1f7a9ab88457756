/*
 * Provides the application-level bindings: Firebase remote config and analytics, network
 * monitoring and retry, the repositories, and Retrofit services for the app's web service, Google
 * Maps and Uber. Only the web-service Retrofit gets the custom OkHttp client, which is built in
 * three stages: app headers, then a disk cache plus a POST cache interceptor, then certificate
 * pins. With no scope annotation, Dagger calls a provider again for each dependent, so every
 * repository gets its own MohServiceApi, Retrofit and OkHttpClient.
 */
package com.melveria.core.dagger

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.R
import com.melveria.core.api.interceptors.DefaultCacheFileCreator
import com.melveria.core.api.interceptors.PostCacheInterceptor
import com.melveria.core.api.maps.DistanceMatrixApi
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.uber.UberApi
import com.melveria.core.firebase.RemoteConfigLoader
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.NetworkRetryUtil
import com.melveria.core.util.PlaceResultParser
import com.melveria.mychartlibraries.model.MyChartState
import dagger.Module
import dagger.Provides
import io.freshpaint.android.Freshpaint
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException

@Module
class CoreModule {
    /*   Network Modules    */
    private fun addHeaderInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Every request sent by the MelveRia client carries the app version and platform
        // headers.
        return builder.addInterceptor { chain -> addAppHeaders(chain) }
    }

    @Throws(IOException::class)
    private fun addAppHeaders(chain: Interceptor.Chain): okhttp3.Response {
        // newBuilder copies the outgoing request, since OkHttp requests are immutable; addHeader
        // appends a value rather than replacing an existing one.
        val req = chain.request().newBuilder()
        req.addHeader("app-version", "6.27.1")
        req.addHeader("app-platform", "android")
        return chain.proceed(req.build())
    }

    private fun addCache(builder: OkHttpClient.Builder, context: Context): OkHttpClient.Builder {
        // The network cache holds at most 5L * 1024 * 1024 = 5,242,880 bytes; POST entries go to a
        // separate network-post-cache directory under the same cacheDir.
        val networkCacheDir = File(context.cacheDir, "network-cache")
        builder
                .cache(okhttp3.Cache(networkCacheDir, 5L * 1024 * 1024))
                .addInterceptor(PostCacheInterceptor(File(context.cacheDir, "network-post-cache"), DefaultCacheFileCreator()))
        return builder
    }

    // Pins the given certificates to the host taken from the base URL
    private fun addCertificatePins(builder: OkHttpClient.Builder, baseUrl: String, certificates: Array<String>): OkHttpClient.Builder {
        val matchResult = Regex("^(https:\\/\\/)(.+)(\\/.*)$").find(baseUrl)
        if (matchResult != null) {
            val host = matchResult.groupValues[2]
            val certBuilder = CertificatePinner.Builder()
            // Each array entry becomes a pin for that pattern; OkHttp rejects any entry not in its
            // pin format with IllegalArgumentException.
            certificates.forEach { certBuilder.add(host, it) }
            builder.certificatePinner(certBuilder.build())
        }
        return builder
    }

    /**
     * Interceptors run in the order they are added, so the header interceptor stamps each request
     * before the POST cache interceptor sees it.
     */
    private fun createOkHttpClient(baseUrl: String, certificates: Array<String>, context: Context) =
            OkHttpClient.Builder()
                    .let { addHeaderInterceptor(it) }
                    .let { addCache(it, context) }
                    .let { addCertificatePins(it, baseUrl, certificates) }
                    .build()

    @Provides
    fun provideAppUpdateRepository(api: MohServiceApi, networkRetryUtil: NetworkRetryUtil): AppUpdateRepository
            = AppUpdateRepository(api, networkRetryUtil)

    @Provides
    fun provideContext(application: Application): Context = application

    @Provides
    fun provideRemoteConfig(): FirebaseRemoteConfig {
        // getInstance returns the instance for the default Firebase app, so each call configures
        // the same object.
        return FirebaseRemoteConfig.getInstance().also {
            // setDefaultsAsync starts loading the XML defaults without waiting, so the instance
            // may be returned before the defaults apply.
            it.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Provides
    fun provideMapsApi(): DistanceMatrixApi {
        // Uses Retrofit's default client, so these calls carry no app headers, cache or pins.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://maps.googleapis.com/maps/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(DistanceMatrixApi::class.java)
    }

    @Provides
    fun provideMyChartState(): MyChartState = MyChartState()

    @Provides
    fun provideNetworkRetryUtil(networkUtil: NetworkMonitor): NetworkRetryUtil = NetworkRetryUtil(networkUtil)

    @Provides
    fun provideNetworkUtil(application: Application): NetworkMonitor = NetworkMonitor(application).apply { registerNetworkCallback() }

    @Provides
    fun provideAnalytics(application: Application): MelveRiaAnalytics = MelveRiaAnalytics(FirebaseAnalytics.getInstance(application), Freshpaint.with(application))

    @Provides
    fun provideMelveRiaApi(application: Application): MohServiceApi {
        // Retrofit requires this base URL to end in a slash; otherwise baseUrl throws
        // IllegalArgumentException.
        val baseUrl = application.getString(R.string.web_service_base_url)
        // These certificate pins from resources go to addCertificatePins, which applies them to
        // the pattern taken from the base URL.
        val certificates = application.resources.getStringArray(R.array.web_service_certificates)
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createOkHttpClient(baseUrl, certificates, application))
                .build()
        return retrofit.create(MohServiceApi::class.java)
    }

    @Provides
    fun provideAppPreferences(application: Application): LocationProvider = LocationProvider(application)

    @Provides
    fun provideAppUtils(): PlaceResultParser = PlaceResultParser()

    @Provides
    fun provideFirebaseService(firebase: FirebaseRemoteConfig): RemoteConfigLoader = RemoteConfigLoader(firebase)

    @Provides
    fun provideRemoteConfigRepository(api: MohServiceApi, networkRetryUtil: NetworkRetryUtil): RemoteConfigRepository = RemoteConfigRepository(api, networkRetryUtil)

    @Provides
    fun provideDataRepository(context: Context): SettingsRepository = SettingsRepository(context)

    @Provides
    fun provideTermsManager(api: MohServiceApi, context: Context, networkRetryUtil: NetworkRetryUtil): TermsAndConditionsRepo = TermsAndConditionsRepo(api, context, networkRetryUtil)

    @Provides
    fun provideUberApi(): UberApi {
        // Like the Maps service, this is built on Retrofit's default client, with api.uber.com as
        // its base.
        val retrofit = Retrofit.Builder()
                .baseUrl("https://api.uber.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(UberApi::class.java)
    }
}
