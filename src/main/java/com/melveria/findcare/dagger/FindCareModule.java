/*
 * An empty final class; DaggerFindCareComponent above never refers to it.
 */
package com.melveria.findcare.dagger;

public final class FindCareModule {
}
