package com.melveria.findcare.dagger;

/**
 * Empty class; nothing in this code refers to it.
 */
public final class FindCareScope {
}
