/*
 * Empty module class with no members and no bindings of its own.
 */
package com.melveria.guestschedule.dagger;

public final class AppointmentModule {}
