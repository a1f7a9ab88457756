package com.melveria.core.dagger

import android.app.Application

/**
 * What the app's own application-level graph reads from the core graph; ApplicationComponent
 * provides it.
 */
interface CoreComponent {
    val application: Application
}
