/*
 * Adapts a restricted-access login result to the organization interface so the rest of the app can
 * use that session like a regular one. Naming and identity come from the phonebook entry. Allowed
 * hosts and feature flags come from the authentication response, and the theme comes from the
 * shared RestrictedAccessState singleton. Branding images, custom strings, onboarding suppression
 * and the base image path are not supported: those methods call ErrorUtil's not-implemented error
 * instead of returning data.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessState;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.ErrorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * IPEOrganization implementation for the session created by restricted access.
 */
public class RestrictedAccessOrganization implements IPEOrganization {

    /**
     * Both fields are set only in the constructor. The entry answers the naming and identifier
     * getters, and the response answers host and feature queries.
     */
    IAuthenticationComponentAPI.IPhonebookEntry _phonebookEntry;
    AuthenticateResponse _authResponse;

    /**
     * Constructs an instance of this class from an {@link AuthenticateResponse} and {@link IAuthenticationComponentAPI.IPhonebookEntry}.
     */
    public RestrictedAccessOrganization(AuthenticateResponse authResponse, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        _authResponse = authResponse;
        _phonebookEntry = phonebookEntry;
    }

    @Override
    public ArrayList<String> getOrganizationAllowedHosts() {
        // Each call builds a new list from the response's host array, so a caller that edits the
        // returned list leaves the response unchanged.
        ArrayList<String> allowedHosts = new ArrayList<>();
        allowedHosts.addAll(Arrays.asList(_authResponse.getAllowedHosts()));
        return new ArrayList<>(allowedHosts);
    }

    @Override
    public boolean isFeatureAvailable(SupportedFeature feature) {
        // Each supported feature is tested against the response bitfield for its group, using that
        // feature's own bit value. For example, COVID_STATUS is checked against the 2020 field and
        // COVID_TEST_RESULTS against the 2021 field. Any feature not listed here falls to default
        // and reports unavailable, so a new feature stays off until it gets a case.
        switch (feature) {
            case HAPPY_TOGETHER:
                return _authResponse.hasAvailableFeaturesHelper(_authResponse.getAvailable2017Features(), feature.getFeatureBitValue());
            case COVID_STATUS:
                return _authResponse.hasAvailableFeaturesHelper(_authResponse.getAvailable2020Features(), feature.getFeatureBitValue());
            case PRELOGIN_COVID_STATUS:
            case COVID_VACCINE_RECONCILIATION:
            case COVID_STATUS_ALWAYS_ON:
            case COVID_TEST_RESULTS:
                return _authResponse.hasAvailableFeaturesHelper(_authResponse.getAvailable2021Features(), feature.getFeatureBitValue());
            default:
                return false;
        }
    }


    @Override
    public void getBrandHeader(@NonNull Context context, @NonNull final IImageLoaderListener listener) {
        // Brand header loading is not supported in this session, and the listener is never called.
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public IPETheme getTheme() {
        // The theme is read from the shared restricted-access state on every call rather than
        // stored here, so it reflects whatever that state holds at the time of the call.
        return RestrictedAccessState.getInstance().getTheme();
    }

    @Override
    public String getOrganizationName() {
        return _phonebookEntry.getOrganizationName();
    }

    @Override
    public String getMyChartBrandName() {
        return _phonebookEntry.getMyChartBrandName();
    }

    @Override
    public String getWebsiteName() {
        return _phonebookEntry.getWebsiteName();
    }

    @Override
    public String getIdentifier() {
        // The organization identifier is the phonebook entry's org ID.
        return _phonebookEntry.getOrgId();
    }

    @Override
    public void getBrandLogo(@NonNull Context context,@NonNull final IImageLoaderListener listener,
                             boolean forceRefresh) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public boolean shouldSuppressHomepageOnboarding(@NonNull Context context) {
        ErrorUtil.throwInternalAppNotImplementedError();
        // This return runs only if the error call above returns instead of throwing.
        return false;
    }

    @NonNull
    @Override
    public String getCustomString(@NonNull Context context,
                                  @NonNull OrganizationCustomString customString) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @NonNull
    @Override
    public String getCustomString(@NonNull Context context,
                                  @NonNull OrganizationCustomString customString,
                                  @NonNull Map<String, String> orderedKeyValueMap) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public boolean getHasAcordexLicense() {
        // Always false, so anything gated on this license is off for restricted-access sessions.
        return false;
    }

    @Override
    public String getBaseImageUrlPath() {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }
}
