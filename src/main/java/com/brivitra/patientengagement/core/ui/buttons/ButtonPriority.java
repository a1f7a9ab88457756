package com.brivitra.patientengagement.core.ui.buttons;

/**
 * How prominent a core button is. The order matches the attribute values in attrs_pecore.xml.
 */
public enum ButtonPriority {
    PRIMARY, SECONDARY, TERTIARY
}
