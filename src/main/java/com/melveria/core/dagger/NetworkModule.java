/*
 * An empty final class; it declares no fields or methods.
 */
package com.melveria.core.dagger;

public final class NetworkModule {

}
