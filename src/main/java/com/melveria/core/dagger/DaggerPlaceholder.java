/*
 * Empty final class with no members, state or behavior.
 */
package com.melveria.core.dagger;

public final class DaggerPlaceholder {
}
