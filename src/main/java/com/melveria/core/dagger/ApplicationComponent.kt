/*
 * Declares the application-wide Dagger graph built from CoreModule. Each property is a provision
 * accessor. Because CoreActivityComponent lists this component as a dependency, these accessors
 * are the only bindings it can draw from here, so any type the activity graph needs from this
 * graph must appear in this list. Build it through the nested builder after calling
 * setApplication, as ComponentManager.initApplicationComponent does.
 */
package com.melveria.core.dagger

import android.app.Application
import android.content.Context
import com.melveria.core.MelveRiaAnalytics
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
import dagger.BindsInstance
import dagger.Component

@Component(modules = [CoreModule::class])
interface ApplicationComponent : CoreComponent {

    val mapsApi: DistanceMatrixApi
    val appUpdateRepository: AppUpdateRepository
    val melveRiaApi: MohServiceApi
    val appPreferences: LocationProvider
    val networkRetryUtil: NetworkRetryUtil
    val networkUtil: NetworkMonitor
    val dataRepository: SettingsRepository
    /**
     * Resolves to the Application itself, through CoreModule.provideContext.
     */
    val context: Context
    val remoteConfigRepository: RemoteConfigRepository
    val termsManager: TermsAndConditionsRepo
    val analytics: MelveRiaAnalytics
    val uberApi: UberApi
    val appUtils: PlaceResultParser
    override val application: Application
    val firebaseService: RemoteConfigLoader
    val myChartState: MyChartState

    @Component.Builder
    interface ApplicationComponentBuilder {
        /**
         * Binds the given Application as an instance; build() throws IllegalStateException if this
         * was not called first.
         */
        fun setApplication(@BindsInstance application: Application): ApplicationComponentBuilder

        fun build(): ApplicationComponent
    }
}
