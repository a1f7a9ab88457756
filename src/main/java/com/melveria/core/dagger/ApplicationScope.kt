/*
 * Dagger scope, kept at runtime: a binding marked with it exists once per component.
 */
package com.melveria.core.dagger

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
