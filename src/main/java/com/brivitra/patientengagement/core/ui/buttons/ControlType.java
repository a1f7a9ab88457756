package com.brivitra.patientengagement.core.ui.buttons;

/**
 * What accessibility services announce a core button as. The order matches the attribute values in attrs_pecore.xml.
 */
public enum ControlType {
    BUTTON, LINK
}
