package epic.mychart.android.library.googlefit;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.utilities.PreferenceStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Stores/retrieves NextPageTokens given in Google Fit API responses.
 */

final class GoogleFitPageTokens {


    /**
     * @return a map of page tokens for each dataType. These will be used to determine at which page the fetching
     * of patient data should begin.
     */
    static Map<Integer, String> getPageTokens(String linkedId, int[] dataTypes) {
        // Types with no stored or blank token are left out of the map, so callers start those
        // types from the first page.
        Map<Integer, String> pageTokenMap = new HashMap<>();
        for (int dataType : dataTypes) {
            String pageTokenKey = buildPageTokenKey(linkedId, dataType);
            String pageToken = PreferenceStore.getString(pageTokenKey, "");

            if (!StringUtils.isNullOrWhiteSpace(pageToken)) {
                pageTokenMap.put(dataType, pageToken);
            }
        }
        return pageTokenMap;
    }

    /**
     * Stores the page token for the given dataType.
     * @param linkedId id to uniquely identify this patient
     * @param dataType type of data to store the page token for
     * @param pageToken value to set for the page token
     */
    static void setPageToken(String linkedId, int dataType, String pageToken) {
        String pageTokenKey = buildPageTokenKey(linkedId, dataType);
        PreferenceStore.putString(pageTokenKey, pageToken);
    }

    // Current time in millis with seconds and milliseconds set to their minimum
    static String getNormalizedTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, cal.getActualMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getActualMinimum(Calendar.MILLISECOND));
        return Long.toString(cal.getTimeInMillis());
    }

    private static String buildPageTokenKey(String linkedId, int dataType) {
        // Key is the linked id followed by "PageToken" and the type. For example, id "abc" with
        // type 5 gives "abcPageToken5". Tokens are therefore kept separately for each patient and
        // each type.
        return linkedId + "PageToken" + dataType;
    }
}
