/*
 * Supplies the per-activity bindings for CoreActivityComponent: UI state holders, deep-link
 * routing, the fragment navigator and the MyChart objects, with the activity itself coming from
 * the component builder. No method here carries a scope annotation, so Dagger calls a method again
 * for each object that asks for its type.
 */
package com.melveria.core.dagger

import androidx.appcompat.app.AppCompatActivity
import com.melveria.core.navigation.DeepLinkRoutes
import com.melveria.core.widgets.actionbar.model.ActionBarState
import com.melveria.core.widgets.bottomnavigation.model.BottomNavigationState
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.fragment.navigation.deeplink.DeepLinkHandler
import com.melveria.fragment.navigation.model.NavigationModel
import com.melveria.mychartlibraries.MyChartAlertManager
import com.melveria.mychartlibraries.MyChartLibrary
import com.melveria.mychartlibraries.model.MyChartState
import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    @Provides
    fun provideActionBarState(): ActionBarState = ActionBarState()

    @Provides
    fun provideBottomNavigationState(): BottomNavigationState = BottomNavigationState()

    @Provides
    fun provideDeepLinkRegistry(): DeepLinkHandler = DeepLinkRoutes()

    @Provides
    fun provideNavigator(navigationState: NavigationModel, deepLinkRegistry: DeepLinkHandler, activity: AppCompatActivity): FragmentCoordinator = FragmentCoordinator(navigationState, deepLinkRegistry, activity)

    @Provides
    fun provideMyChartLibraries(myChartLibrary: MyChartLibrary): MyChartAlertManager = MyChartAlertManager(myChartLibrary)

    /**
     * This module provides no MyChartState, so it comes through the myChartState accessor that
     * ApplicationComponent exposes.
     */
    @Provides
    fun provideMyChartLibrary(activity: AppCompatActivity, myChartState: MyChartState): MyChartLibrary = MyChartLibrary(activity, myChartState)

    /**
     * Hands a BottomNavigationState over as the NavigationModel that provideNavigator passes to
     * FragmentCoordinator.
     */
    @Provides
    fun provideNavigationState(bottomNavigationState: BottomNavigationState): NavigationModel = bottomNavigationState
}
