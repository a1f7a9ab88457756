/*
 * Declares an empty final class with no members or behavior.
 */
package com.melveria.telehealth.dagger;

public final class DaggerComponentsHolder {
}
