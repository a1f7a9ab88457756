package com.brivitra.patientengagement.todo.shared;

/**
 * Told when a tab of the to-do bottom navigation is selected.
 */
public interface TabSelectionListener {
    void onTabSelected(int itemId);
}
