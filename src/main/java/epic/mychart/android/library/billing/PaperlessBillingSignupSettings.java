/*
 * Reads a billing account's paperless settings from web-service XML and exposes them through
 * getters. parseXml walks the events inside scopeTag and stores each known child's text in one
 * field. The getters return only what a completed parseXml stored.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The paperless statement settings of the patient's billing account: the current status, and the
 * email address and phone number that a sign-up may use.
 */
public class PaperlessBillingSignupSettings implements XmlParseable {
    /**
     * Stays null when no status tag is read, or when its text is not a code that
     * PaperlessStatus.getEnum matches.
     */
    private PaperlessStatus status;
    private boolean emailEnabled;
    private String emailAddress;
    private boolean phoneEnabled;
    private String phoneNumber;
    private boolean contactValidationEnabled;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        // Each pass reads one event and ends when shouldContinueParsing reports the scope is over.
        // Inside a case, nextText moves the parser to that element's end tag, so the next pass
        // starts after it.
        for (int event = parser.next(); XmlParserUtil.shouldContinueParsing(parser, event, scopeTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names are lowered with Locale.US, so "EmailEnabled" matches "emailenabled"
                // and the device locale cannot change how letters are lowered.
                switch (XmlParserUtil.getTagName(parser).toLowerCase(Locale.US)) {
                    case "status":
                        status = PaperlessStatus.getEnum(parser.nextText());
                        break;
                    case "emailenabled":
                        // Boolean.parseBoolean gives true only for "true", in any case; "1", "yes"
                        // or empty text give false.
                        emailEnabled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "emailaddress":
                        emailAddress = parser.nextText();
                        break;
                    case "phoneenabled":
                        phoneEnabled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "phonenumber":
                        phoneNumber = parser.nextText();
                        break;
                    case "contactvalidationenabled":
                        contactValidationEnabled = Boolean.parseBoolean(parser.nextText());
                        break;
                    // Unknown tags are ignored, and the loop keeps stepping through their events.
                    default:
                        break;
                }
            }
        }
    }

    public PaperlessStatus getStatus() {
        return status;
    }

    public boolean isEmailEnabled() {
        return emailEnabled;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isContactValidationEnabled() {
        return contactValidationEnabled;
    }
}
