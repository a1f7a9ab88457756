package epic.mychart.android.library.prelogin;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.List;

/**
 * A class to provide an abstraction layer between the "WebServer Store" and the host OS's
 * storage of the list of webservers that have been logged into by the user in the past-- this is someplace where webservers can be
 * stored in between launches and updates of the application.
 *
 */
public final class WebServerStore {

    /**
     * Add the WebServer to our master list.
     */
    static void saveServer(WebServer webServer) {
        // Only the org id is saved; other server fields are not kept here.
        if (webServer == null) { return;}
        addServerOrgId(webServer.getOrgId());
    }

    // just return the raw string of all the orgIDs
    static String loadRawServerList() {
        return PreferenceStore.getString("Preference_Webservers", "");
    }

    // Add to the stored server list.
    public static void addServerOrgId(String orgId) {
        // Avoid adding empty org ids.
        if (!TextHelper.isNullOrEmpty(orgId)) {
            // Reads the stored list again before appending, so an earlier write is not overwritten
            // with a stale copy.
            String storedStrings = loadRawServerList();  // must refresh each time
            // "\\^" is a regex-escaped caret. Matching is case-insensitive, so ids differing only
            // in case are stored once.
            if (!TextHelper.containsDelimited(storedStrings, "\\^", orgId, true)) {
                // Each id ends with "^", e.g. "A^B^". Entries are appended in order, never
                // inserted.
                storedStrings += orgId + "^";
            }
            PreferenceStore.putString("Preference_Webservers", storedStrings);
        }
    }

    static List<String> loadServerOrgIds() {
        String webServerName = loadRawServerList();
        return StringUtils.parseDelimited(webServerName, "^".charAt(0));
    }

    /**
     * Replaces the whole list, keeping duplicates and order as given. An empty list stores an
     * empty string.
     */
    static void saveServerList(List<WebServer> webServers) {
        StringBuilder builder = new StringBuilder();
        for (WebServer webServer : webServers) {
            builder.append(webServer.getOrgId());
            builder.append('^');
        }
        PreferenceStore.putString("Preference_Webservers", builder.toString());
    }
}
