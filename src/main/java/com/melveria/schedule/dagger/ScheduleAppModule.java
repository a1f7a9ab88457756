/*
 * Declares an empty final class with no fields or methods.
 */
package com.melveria.schedule.dagger;

public final class ScheduleAppModule {
}
