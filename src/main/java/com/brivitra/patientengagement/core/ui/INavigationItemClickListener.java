package com.brivitra.patientengagement.core.ui;

/**
 * Told which item of a bottom navigation bar was tapped.
 */
public interface INavigationItemClickListener {
    void onNavItemClicked(int id);
}
