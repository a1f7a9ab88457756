package com.melveria.telehealth.dagger;

/**
 * Empty module type with no bindings.
 */
public final class TelehealthDaggerModule {
}
