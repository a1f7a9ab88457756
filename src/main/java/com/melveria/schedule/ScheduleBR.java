/*
 * Integer ids for named binding properties, in the form of a data-binding BR table: _all is 0 and
 * the other thirty-one names take 1 to 31, sorted by name. Code that reports a change to one
 * property, or sets a variable on a binding, passes the matching id, and 0 stands for every
 * property at once. Being compile-time constants, the values are copied into the code that uses
 * them.
 */
package com.melveria.schedule;

public class ScheduleBR {
  public static final int _all = 0;

  public static final int anytimeFilter = 1;

  public static final int appointmentInfo = 2;

  public static final int autocompleteSuggestions = 3;

  public static final int autocompleteVisibility = 4;

  public static final int dateFilterEnabled = 5;

  public static final int details = 6;

  public static final int doctor = 7;

  public static final int doctorDetails = 8;

  public static final int doctorResults = 9;

  public static final int doctors = 10;

  public static final int doctorsVisibility = 11;

  public static final int emptyStateVisibility = 12;

  public static final int handler = 13;

  public static final int items = 14;

  public static final int locationViewModel = 15;

  public static final int popularSearchesVisibility = 16;

  public static final int position = 17;

  public static final int progressVisibility = 18;

  public static final int provider = 19;

  public static final int rating = 20;

  public static final int remoteConfig = 21;

  public static final int scheduleItem = 22;

  public static final int scheduleViewModel = 23;

  public static final int searchQuery = 24;

  public static final int searchText = 25;

  public static final int sixToNine = 26;

  public static final int spinnerVisibility = 27;

  public static final int suggestions = 28;

  public static final int threeToSix = 29;

  public static final int twelveToThree = 30;

  public static final int viewModel = 31;
}
