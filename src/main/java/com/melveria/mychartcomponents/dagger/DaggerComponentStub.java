/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.melveria.mychartcomponents.dagger;

public final class DaggerComponentStub {}
