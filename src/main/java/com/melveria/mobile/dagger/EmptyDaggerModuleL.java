/*
 * Declares a final class with no members of its own.
 */
package com.melveria.mobile.dagger;

public final class EmptyDaggerModuleL {}
