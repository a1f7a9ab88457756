package com.brivitra.patientengagement.homepage.menu;

import com.brivitra.patientengagement.homepage.FeatureSelectionListener;

/**
 * Hears the menu's rows and its request to be closed.
 */
public interface MenuListener extends FeatureSelectionListener {
    void dismissMenu();
}
