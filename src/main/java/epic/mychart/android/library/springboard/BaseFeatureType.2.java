package epic.mychart.android.library.springboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum BaseFeatureType {
    ;

    /** All known features expressed as a Set. */
    private static final EnumSet<BaseFeatureType> ALL_FEATURES = EnumSet.allOf(BaseFeatureType.class);

    /**
     * Provides access to a feature's navigation image, used in place of the default icon
     * when one has been set.
     */
    private static final Map<BaseFeatureType, Bitmap> WEB_ICON_MAP = new EnumMap<>(BaseFeatureType.class);

    /** Apply the server constraints to a feature list and return a result. */
    public static Set<BaseFeatureType> filterAvailableFeatures(Set<BaseFeatureType> unfiltered) {
        // Presized to the input so the copy need not grow; the input set is left unchanged and a
        // new set is returned.
        Set<BaseFeatureType> serverFiltered = new HashSet<>(unfiltered.size());
        for (BaseFeatureType featureType : unfiltered) {
            if (featureType.isServerSupported()) {
                serverFiltered.add(featureType);
            }
        }
        return serverFiltered;
    }

    /** Apply the security constraints to a feature list and return a result. */
    public static Set<BaseFeatureType> filterEnabledFeatures(IWPPatient patient, Set<BaseFeatureType> unfiltered) {
        // Uses the given patient rather than the session's current patient, so callers can filter
        // for someone other than the logged-in person.
        Set<BaseFeatureType> privacyFiltered = new HashSet<>(unfiltered.size());

        for (BaseFeatureType individualFeature : unfiltered) {
            if (individualFeature.isFeatureEnabled(patient)) {
                privacyFiltered.add(individualFeature);
            }
        }
        return privacyFiltered;
    }

    /**
     * A map of server custom label -> Feature for all available features, used to find
     * features based on returned custom label strings from the server.
     */
    public static Map<String,BaseFeatureType> getAllCustomFeatureMap() {
        Map<String,BaseFeatureType> allCustomFeatures = new HashMap<>();
        for (BaseFeatureType possibleCustomFeature : BaseFeatureType.values()) {
            String featureString = possibleCustomFeature.customizeFeatureString();
            if (!TextHelper.isNullOrEmpty(featureString)) {
                // When two features return the same label, the one later in declaration order
                // replaces the earlier entry.
                allCustomFeatures.put(featureString, possibleCustomFeature);
            }
        }
        return allCustomFeatures;
    }

    /**
     * Returns all types, in the order that they should be added to the list.
     * @return the base features in the order that they are added to the springboard.
     */
    public static List<BaseFeatureType> getAllTypesInOrder() {
        // Springboard items follow this list's order rather than declaration order.
        return Arrays.asList(TEST_RESULTS_LIST, MESSAGES_LIST, APPOINTMENTS_LIST, COVID_STATUS, SCHEDULE_APPOINTMENT,
                WEB_SCHEDULE_APPOINTMENT, MEDICATIONS_LIST, TODO, ONMYWAY, MY_DOCUMENTS, HEALTH_REMINDERS_LIST,
                HEALTH_SUMMARY, BILLING_ACCOUNTS_LIST, PREMIUM_BILLING, PATIENT_ESTIMATES, LETTERS, QUESTIONNAIRES,
                TRACK_MY_HEALTH, SHARE_EVERYWHERE, INSURANCE_LEGACY, QUICKSCHEDULE, EVISIT, SYMPTOMCHECKER, EDUCATION);
    }

    /** Returns a fresh copy of all known features. */
    public static Set<BaseFeatureType> getFeatureSet() {
        // A copy is returned so callers can filter or change it without altering the shared set of
        // all features.
        return EnumSet.copyOf(ALL_FEATURES);
    }

    private static Set<String> getSecurityPoints(String... pointArray) {
        HashSet<String> points = new HashSet<>();
        Collections.addAll(points, pointArray);
        return points;
    }

    static boolean isFeatureFiltered(BaseFeatureType type, List<String> unAuthFeatures) {
        // A feature is filtered only when both the list and its descriptor are non-null and the
        // list contains that descriptor; a null list filters nothing.
        return unAuthFeatures != null &&
                type.getActivityDescriptor() != null &&
                unAuthFeatures.contains(type.getActivityDescriptor());
    }

    public static void resetAllFeatures() {
        // Clearing the icon map and every name returns each feature to its default icon and label;
        // getIcon falls back to getDefaultIcon once the map entry is gone.
        WEB_ICON_MAP.clear();
        for (BaseFeatureType feature : EnumSet.allOf(BaseFeatureType.class)) {
            feature.setName(null);
        }
    }

    public static Bundle mergeExistingWebManagerArgsIntoNewBundle(Bundle existingArgs, Bundle newArgs) {
        // Only the web manager class and its arguments are carried over; every other key in the
        // existing bundle is left behind, and keys of the same name in the new bundle are
        // overwritten.
        newArgs.putSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS", existingArgs.getSerializable("MyChartWebViewFragment.KEY_MANAGER_CLASS"));
        newArgs.putBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS", existingArgs.getBundle("MyChartWebViewFragment.KEY_MANAGER_ARGS"));

        return newArgs;
    }

    private static boolean shouldShowUserInfoInTitleBar(final String url) {
        if (url == null) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String param = uri.getQueryParameter("showUserInfoInTitleBar");
        if (TextHelper.isNullOrEmpty(param)) {
            return false;
        } else {
            // Only the exact value "1" turns this on; a missing parameter, an empty one or any
            // other value such as "true" yields false.
            return "1".equals(param);
        }
    }

    /** Extracts the nowEncounterCSN parameter value from a URL, or null if it is absent. */
    private static String getNowEncounterCSN(final String urlToParse) {
        String nowEncounterCSNToken = "nowencountercsn=";
        // The token is matched against a lower-cased copy, so any casing of the parameter name is
        // found; the index still applies to the original string because lower-casing keeps ASCII
        // lengths unchanged.
        int index = urlToParse.toLowerCase().indexOf(nowEncounterCSNToken);
        if (index < 0)
            return null;

        // Only the first occurrence is used. For "a?x=1&NowEncounterCSN=123&y=2" the substring
        // starts at "NowEncounterCSN=123&y=2", the split on "&" leaves "NowEncounterCSN=123", and
        // the value is "123".
        String subString = urlToParse.substring(index);
        String csnAndParameters = subString.split("&")[0];
        String csn;
        // A token with nothing after "=" at the end of the string splits into one element, so
        // indexing [1] throws; that case is turned into null rather than an empty string.
        try {
            csn = csnAndParameters.split("=")[1];
        } catch (ArrayIndexOutOfBoundsException e) {
            csn = null;
        }
        return csn;
    }

    /**
     * Builds the encounter context from the patient context's organization, user and patient plus
     * the given CSN.
     */
    private static EncounterContext getEncounterContext(PatientContext patientContext, String csn) {
        return ContextProvider.get().getContext(
                patientContext.getOrganization(),
                patientContext.getUser(),
                patientContext.getPatient(),
                csn);
    }

    public String getActivityDescriptor() {
        return null;
    }

    public Bitmap getBitmap() {
        return WEB_ICON_MAP.get(this);
    }

    public Intent getComponentIntent(Context context, PatientContext patientContext) {
        return null;
    }

    /** Uses the web-provided icon when one is set, otherwise the feature's default icon. */
    public Drawable getIcon(Context context) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return getDefaultIcon(context);
    }

    public boolean isComponentFeature() {
        return false;
    }

    public boolean isFeatureEnabled() {
        return isFeatureEnabled(Session.getCurrentPatient());
    }

    public boolean isSecurityEnabled() {
        return isSecurityEnabled(Session.getCurrentPatient());
    }

    /** Sums the counts of this feature's alert types found in the given map. */
    public int makeBadgeNum(Map<String, Integer> alertCounts) {
        AlertType[] alertTypes = getAlertTypes();
        int badgeNum = 0;
        if (alertTypes != null) {
            // Entries that are null, NONE, or absent from the map add nothing, and a null count
            // adds zero, so a feature with no matching alerts shows a badge of 0.
            for (AlertType alertType : getAlertTypes()) {
                if (alertType != null && !alertType.equals(AlertType.NONE) && alertCounts.containsKey(alertType.getTypeString())) {
                    Integer count = alertCounts.get(alertType.getTypeString());
                    badgeNum += count == null ? 0 : count.intValue();
                }
            }
        }
        return badgeNum;
    }

    public void modifyIntent(Intent intent, Context context) {}

    public void putWebIcon(Bitmap bitmap) {
        WEB_ICON_MAP.put(this, bitmap);
    }

    public Intent getComponentIntent(Context context, PatientContext patientContext, String url) {
        return getComponentIntent(context, patientContext);
    }

    public boolean isComponentFeature(String url) {
        return isComponentFeature();
    }

    public boolean isFeatureEnabled(IWPPerson person) {
        // Server support is checked first, so security points are only evaluated for features the
        // server offers.
        return isServerSupported() && isSecurityEnabled(person);
    }

    /** Enabled when the person has any of the feature's security points, or the feature has none. */
    public boolean isSecurityEnabled(IWPPerson person) {
        Set<String> securityPointStrings = getSecurityPointStrings();
        for (String securityPoint : securityPointStrings) {
            if (Session.hasSecurityPoint(securityPoint, person)) {
                return true;
            }
        }
        // A feature with no security points is always enabled; one with points is enabled only
        // when the person holds at least one of them.
        return securityPointStrings.isEmpty();
    }

    public abstract void addToSpringboard(String key, List<SpringboardItem> items, Map<String, Integer> alertCounts, Set<BaseFeatureType> features);

    public abstract String customizeFeatureString();

    public abstract Class<? extends AppCompatActivity> getActivityClass();

    public abstract AlertType[] getAlertTypes();

    public abstract Drawable getDefaultIcon(Context context);

    public abstract String getName(Context context);

    public abstract Set<String> getSecurityPointStrings();

    public abstract boolean isServerSupported();

    public abstract void setName(String name);
}
