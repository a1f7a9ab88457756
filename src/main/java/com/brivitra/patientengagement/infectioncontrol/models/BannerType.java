/*
 * Maps the server's numeric banner codes to constants: Gson reads each constant from its quoted
 * digit string, fromValue does the same for a plain int, and isPartialGeneration picks out the two
 * partial cases.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum BannerType {
    @SerializedName("0")
    NoBanner(0),
    @SerializedName("1")
    OrgUnsupportedBanner(1),
    @SerializedName("2")
    AllUnavailableBanner(2),
    @SerializedName("3")
    SomeUnavailableBanner(3),
    @SerializedName("4")
    AllUnreconciledBanner(4),
    @SerializedName("5")
    SomeUnreconciledBanner(5);

    private int _value;

    BannerType(int value) {
        _value = value;
    }

    /**
     * Scans values() in order, so any code without a constant, such as 6 or -1, yields null rather
     * than throwing.
     */
    public static BannerType fromValue(int value) {
        for (BannerType type : BannerType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return _value;
    }

    public boolean isPartialGeneration(){
        return this == SomeUnavailableBanner || this == SomeUnreconciledBanner;
    }
}
