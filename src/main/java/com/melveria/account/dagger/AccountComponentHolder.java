/*
 * Declares an empty final class with no fields or methods.
 */
package com.melveria.account.dagger;

public final class AccountComponentHolder {
}
