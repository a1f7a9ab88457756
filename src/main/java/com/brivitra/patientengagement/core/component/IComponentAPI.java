package com.brivitra.patientengagement.core.component;

/**
 * Marker for the API that a component registers in {@link ComponentAPIProvider}.
 */
public interface IComponentAPI {
}
