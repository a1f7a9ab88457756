package com.melveria.core;

/**
 * The ids of the bindable properties that the core layouts bind, as the data-binding compiler
 * numbers them: _all is 0, the others follow in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int alert = 1;

  public static final int analytics = 2;

  public static final int badgeCount = 3;

  public static final int config = 4;

  public static final int count = 5;

  public static final int firstLine = 6;

  public static final int highlighted = 7;

  public static final int item = 8;

  public static final int secondLine = 9;

  public static final int subtitle = 10;

  public static final int text = 11;

  public static final int title = 12;
}
