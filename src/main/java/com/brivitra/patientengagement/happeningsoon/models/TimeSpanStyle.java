/*
 * Display styles for event times; Gson reads and writes them as the strings "1" through "4".
 */
package com.brivitra.patientengagement.happeningsoon.models;

import com.google.gson.annotations.SerializedName;

public enum TimeSpanStyle {
    @SerializedName("1") EXACT,
    @SerializedName("2") NEARBY,
    @SerializedName("3") TIME_OF_DAY,
    @SerializedName("4") DAY_ONLY
}
