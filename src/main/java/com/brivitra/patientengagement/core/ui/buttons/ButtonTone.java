package com.brivitra.patientengagement.core.ui.buttons;

/**
 * The colour family of a core button; CUSTOM takes the colours set on the button. The order matches the attribute values in attrs_pecore.xml.
 */
public enum ButtonTone {
    NEUTRAL, POSITIVE, NEGATIVE, CUSTOM
}
