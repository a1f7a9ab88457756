/*
 * Empty final class with no fields, methods or constructor of its own.
 */
package com.melveria.login.dagger;

public final class AuthModuleStub {
}
