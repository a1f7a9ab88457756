/*
 * Builds the FindCareRepository the worker uses to fetch facilities, using the API providers of a
 * new CoreModule. The context must be an Application because it is cast to one.
 */
package com.melveria.mobile.widgets.location

import android.app.Application
import android.content.Context
import com.melveria.core.dagger.CoreModule
import com.melveria.findcare.FindCareRepository

fun createFacilityService(context: Context) = buildFacilityService(context)

private fun buildFacilityService(applicationContext: Context): FindCareRepository {
    val coreModule = CoreModule()
    return FindCareRepository(coreModule.provideMelveRiaApi(applicationContext as Application),
        coreModule.provideMapsApi(),
        coreModule.provideUberApi())
}
