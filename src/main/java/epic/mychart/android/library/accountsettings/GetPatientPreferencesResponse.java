/*
 * Reads the Email and Phone children of a preferences reply into two strings, skipping any other
 * element; callers parse once and then read the getters.
 */
package epic.mychart.android.library.accountsettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

/**
 * The patient's notification contact (preferences/getPatientPreferences, a GetPrefsResponse): the
 * email address and mobile number that notifications go to. An empty response has neither.
 */
public class GetPatientPreferencesResponse implements XmlParseable {
    /**
     * Null when the element is absent, but an empty element gives an empty string because nextText
     * returns "" for it. Callers telling "none" from "blank" must check both.
     */
    private String email;
    private String phone;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if (tag.equalsIgnoreCase("Email")) {
                    email = parser.nextText();
                } else if (tag.equalsIgnoreCase("Phone")) {
                    phone = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
