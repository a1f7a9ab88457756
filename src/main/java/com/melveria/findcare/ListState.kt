package com.melveria.findcare

/**
 * State flag helping to track the means by which a listing is visible.
 */
enum class ListState {
    /**
     * FragmentState parcels these by name, so renaming a value changes its stored form.
     */
    SHOWING_LIST,
    SHOWING_INFO,
    CLOSED
}
