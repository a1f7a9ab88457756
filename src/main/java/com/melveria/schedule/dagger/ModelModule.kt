/*
 * Supplies MyChartState; the @Singleton scope keeps one instance per component that installs this
 * module.
 */
package com.melveria.schedule.dagger

import com.melveria.mychartlibraries.model.MyChartState
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ModelModule {
    @Provides
    @Singleton
    fun provideChartModel(): MyChartState {
        return MyChartState()
    }
}
