package com.brivitra.patientengagement.core.component;

/**
 * How a component host shows a launched component fragment.
 */
public enum NavigationType {
    NEW_WORKFLOW,
    REPLACEMENT,
    DRILLDOWN,
    INFORMATION_POPOVER,
    ALERT
}
