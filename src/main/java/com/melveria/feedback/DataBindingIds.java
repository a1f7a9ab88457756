/*
 * Holds the integer binding variable ids, where ALL, which is zero, marks a change to the whole
 * object.
 */
package com.melveria.feedback;

public class DataBindingIds {

  public static final int ALL = 0;

  public static final int RETRY_CALLBACK = 45;

  public static final int VIEW_MODEL = 59;

}
