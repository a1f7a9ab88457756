/*
 * Static entry point that takes the fragment and three repositories and leaves all setup to the
 * fragment.
 */
package com.melveria.telehealth.ucvideovisit;

import com.melveria.core.repositories.CalendarRepository;
import com.melveria.login.repository.LoginRepository;

/**
 * Injects the urgent-care appointment confirmation through its view-model setup.
 */
public final class UCAppointmentConfirmInjector {

  public static void inject(UCAppointmentConfirmFragment instance, UCScheduleRepository scheduleRepository,
      CalendarRepository calendarRepository, LoginRepository loginRepository) {
    // The arguments go through unchanged and in the same order.
    instance.setupViewModel(scheduleRepository, calendarRepository, loginRepository);
  }
}
