/*
 * Reads one organization's paging marker from server XML: the organization, and a next item id and
 * done flag for each of two lists. parseXml walks the elements inside scopeTag and stores each
 * known value as it meets it. Tags it does not know are skipped. Values that never arrive keep
 * their defaults (empty strings, false, an empty organization), so the getters never return null
 * after plain construction.
 */
package epic.mychart.android.library.sharedmodel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Locale;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * Where a list that loads page by page stopped for one organization: the id of the next item (and
 * of the next item of its second list) and whether each list is done. The next request sends it
 * back.
 */
public class IncrementalLoadingTracker implements XmlParseable {

    /**
     * Starts as an empty organization, so getOrganization has an object even when the response has
     * no Organization element.
     */
    private OrganizationInfo organization = new OrganizationInfo();
    private String nextItemId = "";
    private boolean done;
    private String secondaryNextItemId = "";
    private boolean secondaryDone;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        // Parsing starts at the event after the current one and runs while
        // XmlParserUtil.shouldContinueParsing allows it for scopeTag.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, scopeTag)) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lowered with Locale.US, so "NextItemId" and "nextitemid" both
                // match whatever the device locale is.
                switch (XmlParserUtil.getTagName(parser).toLowerCase(Locale.US)) {
                    case "organization":
                        // Each Organization element gets a fresh object, so a later one replaces
                        // an earlier one rather than merging with it.
                        organization = new OrganizationInfo();
                        organization.parseXml(parser, "Organization");
                        break;
                    case "nextitemid":
                        nextItemId = parser.nextText();
                        break;
                    case "done":
                        // parseBoolean is true only for "true" in any case, so " True\n" becomes
                        // true after trim, while empty or other text becomes false.
                        done = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    case "secondarynextitemid":
                        secondaryNextItemId = parser.nextText();
                        break;
                    case "secondarydone":
                        secondaryDone = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                }
            }
            // Every branch ends by advancing, including skipped tags, so the loop always moves
            // forward.
            event = parser.next();
        }
    }

    public OrganizationInfo getOrganization() {
        return organization;
    }

    public String getNextItemId() {
        return nextItemId;
    }

    public boolean isDone() {
        return done;
    }

    public String getSecondaryNextItemId() {
        return secondaryNextItemId;
    }

    public boolean isSecondaryDone() {
        return secondaryDone;
    }
}
