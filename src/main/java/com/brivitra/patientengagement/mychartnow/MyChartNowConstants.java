/*
 * Declares an empty final class with no members.
 */
package com.brivitra.patientengagement.mychartnow;

public final class MyChartNowConstants {
}
