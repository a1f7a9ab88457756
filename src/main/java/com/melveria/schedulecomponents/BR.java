/*
 * The same kind of id table for this package: _all is 0 and the eleven names take 1 to 11, sorted
 * by name, as constants copied into their users.
 */
package com.melveria.schedulecomponents;

public class BR {
  public static final int _all = 0;

  public static final int actionVisible = 1;

  public static final int appointmentDetails = 2;

  public static final int cardioVisible = 3;

  public static final int clickHandler = 4;

  public static final int label = 5;

  public static final int liveData = 6;

  public static final int patientInfo = 7;

  public static final int preferencesViewModel = 8;

  public static final int time = 9;

  public static final int viewModel = 10;

  public static final int widget = 11;
}
