/*
 * Reads an add-device reply from an XmlPullParser into a status and a token, and exposes them
 * through getters. Callers run parseXml once with the parser on the reply's start tag, then read
 * the fields afterwards.
 */
package epic.mychart.android.library.accountsettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

/**
 * The answer to auth/device/add (an AddDeviceResponse): its status and, when the device was added,
 * the token that later logins of the device (passcode or biometrics) use.
 */
public class AddDeviceResponse implements XmlParseable {

    /**
     * The outcome, sent by name or by number.
     */
    public enum Status {
        UNKNOWN,
        ADD_DEVICE_SUCCEEDED,
        ADD_DEVICE_FAILED;

        /**
         * Matches the constant's name ignoring case, or its position as a decimal string. So "1"
         * gives ADD_DEVICE_SUCCEEDED and "add_device_failed" gives ADD_DEVICE_FAILED, while null,
         * blank or "7" give UNKNOWN. Reordering the constants changes which numbers mean what.
         */
        static Status fromText(String text) {
            String value = text == null ? "" : text.trim();
            for (Status status : values()) {
                if (status.name().equalsIgnoreCase(value) || String.valueOf(status.ordinal()).equals(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private Status status = Status.UNKNOWN;
    /**
     * Stays null unless a Token element is read.
     */
    private String token;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if (tag.equalsIgnoreCase("Status")) {
                    status = Status.fromText(parser.nextText());
                } else if (tag.equalsIgnoreCase("Token")) {
                    token = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

    public Status getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
