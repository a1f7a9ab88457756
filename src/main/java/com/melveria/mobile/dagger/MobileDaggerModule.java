/*
 * Declares an empty final class that has no fields or methods.
 */
package com.melveria.mobile.dagger;

public final class MobileDaggerModule {
}
