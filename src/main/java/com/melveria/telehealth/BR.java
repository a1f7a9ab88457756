package com.melveria.telehealth;

/**
 * Ids of this module's binding variables; _all (0) means every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int overview = 2;

  public static final int reasons = 3;

  public static final int searchViewModel = 4;

  public static final int viewModel = 5;

  public static final int viewModelList = 6;
}
