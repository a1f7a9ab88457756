package com.brivitra.patientengagement.mychartnow.models;

/**
 * Placeholder type without members.
 */
public final class ReservedModelHolder {
}
