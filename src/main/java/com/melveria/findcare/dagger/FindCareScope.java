package com.melveria.findcare.dagger;

/**
 * Dagger scope of FindCareComponent.
 */
@javax.inject.Scope
public @interface FindCareScope {
}
