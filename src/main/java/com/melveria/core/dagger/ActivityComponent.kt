package com.melveria.core.dagger

/**
 * The name under which the feature components depend on the activity graph.
 */
typealias ActivityComponent = CoreActivityComponent
