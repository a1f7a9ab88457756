/*
 * Declares an empty Dagger module that contributes no bindings to any component.
 */
package com.melveria.telehealth.dagger;

import dagger.Module;

@Module
public final class TelehealthDaggerModule {
}
