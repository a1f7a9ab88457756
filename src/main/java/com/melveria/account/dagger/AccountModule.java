/*
 * An empty final class that holds no state and defines no behavior.
 */
package com.melveria.account.dagger;

public final class AccountModule {
}
