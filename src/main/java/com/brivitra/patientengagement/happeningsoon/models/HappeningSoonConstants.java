/*
 * Holds no members; declared final so it cannot be subclassed.
 */
package com.brivitra.patientengagement.happeningsoon.models;

public final class HappeningSoonConstants {
}
