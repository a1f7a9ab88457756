package com.melveria.guestschedule;

/**
 * Contains the ids of the data binding variables.
 */
public class BindingIds {
    /**
     * Binding identifier to represent any binding unconditionally.
     */
    public static final int allBindingId = 0;
    /**
     * Passed to change notification when the view model is set; must agree with the id the binding
     * layer uses for viewModel.
     */
    public static final int viewModelBindingId = 59;
}
