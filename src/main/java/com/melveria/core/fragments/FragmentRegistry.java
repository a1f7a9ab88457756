/*
 * Declares a final class with no members, so it has no behaviour.
 */
package com.melveria.core.fragments;

public final class FragmentRegistry
{
}
