/*
 * Supplies the application-wide singletons; each @Singleton provider runs at most once per
 * ApplicationComponent instance, and later requests reuse that result.
 */
package com.melveria.mobile.dagger

import android.app.Application
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.melveria.mobile.AppUpdater
import com.melveria.mobile.navigation.BitlyHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule {

    @Provides
    @Singleton
    fun provideAppUpdater(application: Application) =
        AppUpdater(AppUpdateManagerFactory.create(application))

    @Provides
    @Singleton
    fun provideFirebaseDynamicLinks(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

    @Provides
    @Singleton
    fun provideBitlyHandler(applicationContext: Application) =
        BitlyHandler(applicationContext)
            .apply { initBitly() }
}
