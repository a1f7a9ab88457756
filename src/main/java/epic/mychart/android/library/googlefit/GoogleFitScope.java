package epic.mychart.android.library.googlefit;

import java.util.Arrays;
import java.util.List;

/**
 * The read scopes of the fitness service that the readings of FlowsheetDataType need (body:
 * height, weight and pulse; activity: steps and calories; location: distance; blood pressure;
 * blood glucose).
 */
enum GoogleFitScope {
    BODY("https://www.googleapis.com/auth/fitness.body.read"),
    ACTIVITY("https://www.googleapis.com/auth/fitness.activity.read"),
    LOCATION("https://www.googleapis.com/auth/fitness.location.read"),
    BLOOD_PRESSURE("https://www.googleapis.com/auth/fitness.blood_pressure.read"),
    BLOOD_GLUCOSE("https://www.googleapis.com/auth/fitness.blood_glucose.read");

    private final String scope;

    GoogleFitScope(String scope) {
        this.scope = scope;
    }

    String getScope() {
        return scope;
    }

    /**
     * The scopes that sign-in asks for, in a fixed order; the first is the required one.
     */
    static List<GoogleFitScope> getEnabledScopes() {
        return Arrays.asList(values());
    }
}
