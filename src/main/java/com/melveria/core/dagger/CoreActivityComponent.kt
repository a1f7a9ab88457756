/*
 * Declares the per-activity Dagger graph: ActivityModule's bindings plus the accessors that
 * ApplicationComponent exposes, which supply the network, repository, analytics and config objects
 * here. It builds once the activity, the Application and the application graph are handed to its
 * builder. The inject methods then fill the annotated members of the listed fragments and
 * activity. ComponentManager creates one per activity through initActivityComponent.
 */
package com.melveria.core.dagger

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.melveria.core.MelveRiaAnalytics
import com.melveria.core.api.maps.DistanceMatrixApi
import com.melveria.core.api.moh.MohServiceApi
import com.melveria.core.api.uber.UberApi
import com.melveria.core.firebase.RemoteConfigLoader
import com.melveria.core.fragments.FullScreenDialogFragment
import com.melveria.core.fragments.MelveRiaFragment
import com.melveria.core.navigation.BaseNavigationFragment
import com.melveria.core.remoteconfig.RemoteConfigRepository
import com.melveria.core.repositories.AppUpdateRepository
import com.melveria.core.repositories.SettingsRepository
import com.melveria.core.terms.TermsAndConditionsActivity
import com.melveria.core.terms.TermsAndConditionsRepo
import com.melveria.core.util.LocationProvider
import com.melveria.core.util.NetworkMonitor
import com.melveria.core.util.NetworkRetryUtil
import com.melveria.core.util.PlaceResultParser
import com.melveria.core.widgets.actionbar.model.ActionBarState
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.mychartlibraries.MyChartAlertManager
import com.melveria.mychartlibraries.MyChartLibrary
import dagger.BindsInstance
import dagger.Component

@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
interface CoreActivityComponent {

    /**
     * Comes from ApplicationComponent's context accessor, so it is the Application, not the
     * activity.
     */
    val context: Context
    val activity: AppCompatActivity
    val remoteConfigRepository: RemoteConfigRepository
    val termsManager: TermsAndConditionsRepo
    val dataRepository: SettingsRepository
    val analytics: MelveRiaAnalytics
    val actionBarState: ActionBarState
    val navigator: FragmentCoordinator
    val deepLinkRegistry: DeepLinkHandler
    val bottomNavigationState: BottomNavigationState
    /**
     * Returns the MyChartAlertManager that ActivityModule wraps around a MyChartLibrary;
     * myChartLibraries below returns that MyChartLibrary type.
     */
    val myChartLibrary: MyChartAlertManager
    val myChartLibraries: MyChartLibrary
    val uberApi: UberApi
    val mapsApi: DistanceMatrixApi
    val appUpdateRepository: AppUpdateRepository
    val melveRiaApi: MohServiceApi
    val appPreferences: LocationProvider
    val networkRetryUtil: NetworkRetryUtil
    val networkUtil: NetworkMonitor
    val appUtils: PlaceResultParser

    val firebaseService: RemoteConfigLoader

    fun injectNavigation(navFragment: BaseNavigationFragment)

    fun injectBaseFragment(baseFragment: FullScreenDialogFragment)

    /**
     * Dagger injects only the members of the declared parameter type and its supertypes, so a
     * subclass instance does not get its own annotated fields filled.
     */
    fun injectSecondaryFragment(fragment: MelveRiaFragment)

    /**
     * The same injection, under the name the log-in launcher screens call.
     */
    fun inject(fragment: MelveRiaFragment)

    fun injectTerms(activity: TermsAndConditionsActivity)

    @Component.Builder
    interface ActivityComponentBuilder {
        fun setApplication(@BindsInstance application: Application): ActivityComponentBuilder
        fun setActivity(@BindsInstance activity: AppCompatActivity): ActivityComponentBuilder
        // Takes the built application graph, whose accessors supply the dependency bindings;
        // ComponentManager passes coreApplicationComponent here.
        fun setApplicationComponent(applicationComponent: ApplicationComponent): ActivityComponentBuilder
        // Throws IllegalStateException if any of the three setters was skipped.
        fun build(): CoreActivityComponent
    }
}
