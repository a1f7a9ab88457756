package com.brivitra.patientengagement.core.ui.buttons;

/**
 * Whether a core button lays its icon beside or above its text. The order matches the attribute values in attrs_pecore.xml.
 */
public enum ButtonOrientation {
    HORIZONTAL, VERTICAL
}
