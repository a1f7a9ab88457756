package com.brivitra.patientengagement.core.component;

/**
 * A component host shown as a popup, whose close button a component can disable for a while.
 */
public interface IComponentHostPopup extends IComponentHost {
    void disableCloseButton();

    void reenableCloseButton();
}
