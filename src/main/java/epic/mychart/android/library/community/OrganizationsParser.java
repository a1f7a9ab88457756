/*
 * Reads the organization list from the XML reply to the organizations-with-feature request.
 * CommunityUpdateManager.fetchOrganizations passes the reply to XmlParserUtil.parseResponse with
 * this class, and parseXml fills the list. The manager then copies getOrganizations into a new
 * list for its listener.
 */
package epic.mychart.android.library.community;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrganizationsParser implements XmlParseable {
    private List<OrganizationInfo> organizations;

    public OrganizationsParser()  {
        organizations = new ArrayList<>();
    }

    @Override
    public void parseXml(XmlPullParser parser, String rootName) throws XmlPullParserException, IOException {
        int event = parser.next();
        // Scanning continues while XmlParserUtil.isWithinElement reports the parser is still
        // inside rootName.
        while (XmlParserUtil.isWithinElement(parser, event, rootName)) {
            if (event == XmlPullParser.START_TAG) {
                String name = TextHelper.toLowerCase(XmlParserUtil.readTagName(parser));
                // Tag names are matched ignoring case. Each Organizations element clears the list
                // before adding, so if two appear only the last one's items remain.
                if (name.equalsIgnoreCase("organizations")) {
                    organizations.clear();
                    organizations.addAll(XmlParserUtil.parseWrapper(parser, "OrganizationInfo", "CommunityLinks", OrganizationInfo.class).getItems());
                }
            }
            event = parser.next();
        }
    }

    /**
     * Returns the live list, not a copy; fetchOrganizations copies it before handing it on.
     */
    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }
}
