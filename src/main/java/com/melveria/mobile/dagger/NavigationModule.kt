/*
 * Bindings installed in AppComponent. Neither provider is scoped, so each injection point gets a
 * new MainActivityLauncher or DynamicLinkHandler.
 */
package com.melveria.mobile.dagger

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.melveria.fragment.navigation.FragmentCoordinator
import com.melveria.mobile.navigation.BitlyHandler
import com.melveria.mobile.navigation.DynamicLinkHandler
import com.melveria.mobile.onboarding.MainActivityLauncher
import dagger.Module
import dagger.Provides

@Module
class NavigationModule {

    @Provides
    fun provideOnboardingFlow() = MainActivityLauncher()

    @Provides
    fun provideDeepLinkRouter(firebaseDynamicLinks: FirebaseDynamicLinks, fragmentCoordinator: FragmentCoordinator, bitlyHandler: BitlyHandler) =
        DynamicLinkHandler(firebaseDynamicLinks, fragmentCoordinator, bitlyHandler)
}
