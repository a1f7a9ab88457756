package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import java.util.List;
import java.util.Map;

/**
 * The MyChartNow component API contract.
 */
public interface IMyChartNowComponentAPI extends IComponentAPI {

    /**
     * Onboarding URL setter
     * @param url The provided onboarding URL
     */
    void setMyChartNowOnboardingURL(String url);

    /**
     * Onboarding URL getter
     * @return The stored onboarding URL
     */
    String getMyChartNowOnboardingURL();

    /**
     * Get the returned activities as a List<String> to be used in configuration processing
     */
    void getMyChartNowActivities(PatientContext patientContext, OnMyChartNowActivitiesLoaded callback);

    /**
     * Return resourceId of the icon for each activity based on the activity's id
     * @param activityId
     */
    int getMyChartNowIcon(String activityId);

    /**
     * Get the ItemFeedTheme for a given activity
     * @param activityId
     */
    IMyChartNowItemFeedTheme getMyChartNowItemFeedTheme(String activityId);

    /**
     * Gets whether Get Started has been shown for the current patient
     */
    boolean getMyChartNowHasShownForCurrPatient();

    /**
     * Sets whether Get Started has been shown for the current patient
     */
    void setMyChartNowHasShownForCurrPatient(boolean hasShown);

    /**
     * Get the fullscreen version of My Chart Now
     * @param patientContext
     */
    Fragment getMyChartNowFullscreenFragment(PatientContext patientContext);

    /**
     * Get the switcher fragment to be used to allow switching between patient and encounter context
     * @param encounterContext
     * @param placeholderId
     */
    IMyChartNowSwitcher getMyChartNowSwitcherFragment(EncounterContext encounterContext, String placeholderId);

    /**
     * Get the classic version of My Chart Now
     * @param patientContext
     */
    Fragment getMyChartNowClassicFragment(PatientContext patientContext);

    /**
     * Returns an indicator of whether or not the user has the ability to access the My Chart Now features.
     *
     * @return true of false indicating if the user MyChartNow
     */
    ComponentAccessResult hasAccessForMyChartNow(PatientContext patientContext);

    /**
     * Returns a deeplink URL for My Chart Now with the given URL params converted into a query string to deep link to a specific activity
     * @param queryParams Map<String,String> of query params
     */
    String getMyChartNowDeepLinkURL(Map<String, String> queryParams);

    /**
     * Returns a deeplink Intent for My Chart Now with the given URL params to deep link to a specific activity
     * @param context
     * @param queryParams Map<String,String> of query params
     */
    Intent getMyChartNowDeepLinkIntent(Context context, Map<String, String> queryParams);

    /**
     * Call this on patient context changed to do any context cleanup work needed (ie clearing of
     * any flags, like HasShownForCurrPatient).
     */
    void onPatientContextChanged();

    /**
     * Get the fullscreen version of My Chart Now
     * @param patientContext
     * @param placeholderId
     * @param shouldShowSwitch
     */
    Fragment getMyChartNowFullscreenFragment(PatientContext patientContext, String placeholderId, boolean shouldShowSwitch);

    /**
     * Get the widget version of My Chart Now
     *
     * @param patientContext
     */
    Fragment getMyChartNowWidgetFragment(PatientContext patientContext);

    /**
     * Takes an activity string (ie "FollowUps") and returns a CharSequence title for its activity list
     * @param context
     * @param activityId ie "FollowUps" activity string
     */
    CharSequence getMyChartNowOtherActivityListTitle(Context context, String activityId);

    /**
     * Get the title for a given activity
     */
    void getTitleForMyChartNowActivity(Context context, PatientContext patientContext, String activityId, OnWebServiceCompleteListener<String> callback);

    /**
     * Theme used for the item feed of an activity.
     */
    interface IMyChartNowItemFeedTheme {
        /**
         * Each icon getter returns an int used as a resource identifier, so an implementation with
         * no icon for a slot still has to return some int rather than null.
         */
        int getLocationIcon();
        int getEndDateIcon();
        int getStartDateIcon();
        /**
         * The start and end background images are ints like the icons, unlike the header
         * background below, which needs a Context and returns a Drawable.
         */
        int getStartBackgroundImage();
        int getEndBackgroundImage();
        /**
         * The header background is resolved against a Context, so callers must have one and cannot
         * cache the result apart from it.
         */
        Drawable getHeaderBackgroundImage(Context context);
        /**
         * The header colors are resolved through a Context as well, so the same theme can give
         * different colors under different configurations.
         */
        int getHeaderBackgroundColor(Context context);
        int getHeaderTextColor(Context context);
    }

    /**
     * Callback contract from getMyChartNowActivities
     */
    interface OnMyChartNowActivitiesLoaded {
        /**
         * Exactly one of these two methods reports the outcome of a getMyChartNowActivities call,
         * either the activity ids or an error.
         */
        void myChartNowActivitiesLoaded(List<String> activities);
        /**
         * The error carries only an int server error id and no activity list, so a caller that
         * needs a fallback list has to supply its own.
         */
        void myChartNowActivitiesError(final int ServerErrorId);
    }

    /**
     * Contexts to be used by the patient/encounter switcher in My Chart Now (inpatient)
     */
    enum MyChartNowSwitcherContext {
        /**
         * The declaration order fixes each constant's ordinal, so adding a constant before
         * another, or reordering them, changes any stored or compared ordinal.
         */
        Patient,
        Encounter
    }

    /**
     * Callback contract for the Patient/Encounter switcher in My Chart Now (inpatient)
     */
    interface OnMyChartNowContextSwitchListener {
        /**
         * The listener receives the switcher context being switched to, so a handler can rebuild
         * its view for that context alone.
         */
        void onSwitchContext(final MyChartNowSwitcherContext context);
    }

    /**
     * Interface for the Patient/Encounter switcher used from the MyChartNow inpatient component
     */
    interface IMyChartNowSwitcher {
        /**
         * getFragment hands back the switcher's UI, while getCurrentContext reports which of
         * Patient or Encounter is selected.
         */
        Fragment getFragment();
        MyChartNowSwitcherContext getCurrentContext();
    }

    /**
     * Get the list of available My Chart Now contexts to support
     */
    List<String> getMyChartNowAvailableContexts();

    /**
     * Call this to invalidate My Chart Now feature badge in a context
     */
    void invalidateFeatureBadge(Context context, EncounterContext encounterContext, String activityId);
}
