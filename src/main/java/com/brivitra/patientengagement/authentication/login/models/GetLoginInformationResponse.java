/*
 * Gson fills the four fields from the getLoginInformation JSON keys named in their SerializedName
 * annotations, and the getters hand them back unchanged. A key missing from the JSON leaves its
 * field null, so each list getter can return null rather than an empty list.
 */
package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of getLoginInformation: what an organization with a prelogin build shows on its login
 * page.
 */
public class GetLoginInformationResponse {
    @SerializedName("InfoBanner")
    private Banner _infoBanner;
    @SerializedName("Features")
    private List<LoginFeature> _features;
    @SerializedName("Methods")
    private List<LoginMethod> _methods;
    @SerializedName("SupportFeatures")
    private List<LoginFeature> _supportFeatures;

    public Banner getInfoBanner() {
        return _infoBanner;
    }

    public List<LoginFeature> getFeatures() {
        return _features;
    }

    public List<LoginMethod> getMethods() {
        return _methods;
    }

    public List<LoginFeature> getSupportFeatures() {
        return _supportFeatures;
    }
}
