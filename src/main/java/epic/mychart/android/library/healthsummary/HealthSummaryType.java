/*
 * Lists the three health summary sections: Allergies, Immunizations and HealthIssues. Each section
 * supplies its own enabled check, title, icon, URL query parameter and fragment. A section is
 * enabled when the session's current patient has the matching attribute. getFromQueryParameter
 * maps a query string back to a section, and getOrderedValues returns the sections in declaration
 * order or reversed.
 */
package epic.mychart.android.library.healthsummary;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.Session;

/**
 * Enum for each type of page in the health summary section.
 */
public enum HealthSummaryType {
    Allergies {
        @Override
        boolean isEnabled() {
            // Enabled only when the current patient has the ALLERGIES attribute; the other two
            // sections check their own attribute names the same way.
            return Session.hasCurrentPatientAttribute("ALLERGIES");
        }

        @Override
        String getText(android.content.Context context) {
            return context.getString(R.string.wp_healthsummary_allergiestitle);
        }

        @Override
        public String getURLQueryParameter() {
            return "allergies";
        }

        @Override
        HealthSummaryBaseFragment makeFragment() {
            return new AllergyListFragment();
        }

        @Override
        int getIcon() {
            return R.drawable.wp_allergies_icon;
        }
    },
    Immunizations {
        @Override
        boolean isEnabled() {
            return Session.hasCurrentPatientAttribute("IMMUNIZATIONS");
        }

        @Override
        String getText(android.content.Context context) {
            return context.getString(R.string.wp_healthsummary_immunizationstitle);
        }

        @Override
        public String getURLQueryParameter() {
            return "immunizations";
        }

        @Override
        Fragment makeFragment() {
            // Uses the web view only when the server supports the MO immunizations feature and
            // both the user and patient contexts resolve. Every other case falls back to
            // HealthSummaryFragment2.
            if (Session.getWebServer().isFeatureAvailable(SupportedFeature.MO_IMMUNIZATIONS)) {
                UserContext userContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser());
                // Looks up the patient context through the patient access at the local user index.
                PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(),
                        Session.getPatientAccess(Session.getLocalUserIndex()));
                if (patientContext != null && userContext != null) {

                    // Builds the web fragment in immunizations mode, passes null for the remaining
                    // arguments and uses ButtonStyle.NONE.
                    return MyChartWebViewFragment.newInstance(
                            new MyChartWebArgs(
                                    userContext,
                                    patientContext,
                                    IMMUNIZATIONS_MO_MODE,
                                    null),
                            null, null, MyChartWebViewFragment.ButtonStyle.NONE);

                } else {
                    return new HealthSummaryFragment2();
                }
            }
            return new HealthSummaryFragment2();
        }

        @Override
        int getIcon() {
            return R.drawable.wp_immunizations_icon;
        }
        
        // The mode value given to MyChartWebArgs when the web fragment is built.
        private static final String IMMUNIZATIONS_MO_MODE = "immunizations";
    },
    HealthIssues {
        @Override
        boolean isEnabled() {
            return Session.hasCurrentPatientAttribute("HEALTHISSUES");
        }

        @Override
        String getText(android.content.Context context) {
            return context.getString(R.string.wp_healthsummary_healthissuestitle);
        }

        @Override
        public String getURLQueryParameter() {
            return "healthissues";
        }

        @Override
        HealthSummaryBaseFragment makeFragment() {
            return new HealthIssuesFragment();
        }

        @Override
        int getIcon() {
            return R.drawable.wp_health_issues_icon;
        }
    };

    /**
     * Gets all sections in declaration order, optionally reversed.
     *
     * @param reverseOrder Whether the order of the returned values should be reversed.
     * @return The sections.
     */
    public static HealthSummaryType[] getOrderedValues(boolean reverseOrder) {
        // values() returns a new array on each call, so reversing it in place does not change the
        // order other callers see.
        HealthSummaryType[] sectionsToDisplay = values();

        if (reverseOrder) {
            // Swaps mirrored pairs up to the midpoint. With three sections, index 0 swaps with
            // index 2 and the middle one stays, which gives HealthIssues, Immunizations,
            // Allergies.
            for (int i = 0; i < sectionsToDisplay.length / 2; i++) {
                HealthSummaryType temp = sectionsToDisplay[i];
                sectionsToDisplay[i] = sectionsToDisplay[sectionsToDisplay.length - i - 1];
                sectionsToDisplay[sectionsToDisplay.length - i - 1] = temp;
            }
        }
        return sectionsToDisplay;
    }

    /**
     * Declared as Fragment so that Immunizations can return a MyChartWebViewFragment instead of a
     * list fragment.
     */
    abstract Fragment makeFragment();

    abstract String getText(android.content.Context context);

    abstract boolean isEnabled();

    abstract int getIcon();

    public abstract String getURLQueryParameter();

    /**
     * Gets the {@link HealthSummaryType} that matches the URL query parameter given.
     *
     * @param queryParameter The query parameter used to get the desired HealthSummaryType.
     * @return The HealthSummaryType associated with the query parameter given, or null if none is found.
     */
    public static HealthSummaryType getFromQueryParameter(String queryParameter) {
        // The comparison is exact and case-sensitive, and the constant's value is the receiver, so
        // a null parameter matches nothing and returns null. For example, "healthissues" gives
        // HealthIssues, but "HealthIssues" gives null.
        if (Allergies.getURLQueryParameter().equals(queryParameter)) {
            return Allergies;
        } else if (Immunizations.getURLQueryParameter().equals(queryParameter)) {
            return Immunizations;
        } else if (HealthIssues.getURLQueryParameter().equals(queryParameter)) {
            return HealthIssues;
        } else {
            return null;
        }
    }
}
