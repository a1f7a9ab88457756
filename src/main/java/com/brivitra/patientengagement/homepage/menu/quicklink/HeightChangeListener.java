package com.brivitra.patientengagement.homepage.menu.quicklink;

import com.brivitra.patientengagement.homepage.FeatureSelectionListener;

/**
 * Interface for listening for changes in height of our quick links.
 */
public interface HeightChangeListener extends FeatureSelectionListener {

    /**
     * Called when the bottom of the lowest quick link start frame changes.
     *
     * @param height The new bottom of the quick links content.
     */
    public void onHeightChanged(float height);
}
