/*
 * Gson fills the banner's short and long text, its optional login feature and its type. A missing
 * or unrecognized type reads as INFO.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.google.gson.annotations.SerializedName;

/**
 * The announcement shown above an organization's login, from getLoginInformation.
 */
public class Banner {

    public enum BannerType {
        INFO,
        WARNING
    }

    @SerializedName("ShortText")
    private String _shortText;
    @SerializedName("LongText")
    private String _longText;
    /**
     * May be null when the banner links to no feature, since no default is given.
     */
    @SerializedName("Feature")
    private LoginFeature _feature;
    @SerializedName("BannerType")
    private BannerType _bannerType;

    public String getShortText() {
        return _shortText;
    }

    public String getLongText() {
        return _longText;
    }

    public LoginFeature getFeature() {
        return _feature;
    }

    public BannerType getBannerType() {
        // A null type, from a missing field or an unrecognized name, falls back to INFO.
        return _bannerType == null ? BannerType.INFO : _bannerType;
    }
}
