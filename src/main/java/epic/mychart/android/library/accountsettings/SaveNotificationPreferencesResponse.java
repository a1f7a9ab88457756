/*
 * Reads the reply to saving notification contacts into five flags, each taken from its own child
 * element and left false when that element is absent; callers parse once and then read the
 * getters.
 */
package epic.mychart.android.library.accountsettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

/**
 * The answer to preferences/savePreferencesReview (a PreferencesReviewAlertResponse): whether the
 * contact was saved, whether the saved email or phone differ from what other records hold, whether
 * contact verification is off, and, on failure, whether the phone number was valid.
 */
public class SaveNotificationPreferencesResponse implements XmlParseable {
    private boolean isSuccess;
    private boolean hasMismatchedEmail;
    private boolean hasMismatchedPhone;
    private boolean contactVerificationDisabled;
    /**
     * Like the other flags it defaults to false, so a reply without IsPhoneValid reads as an
     * invalid phone.
     */
    private boolean isPhoneValid;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        // Any other element and its children are passed over event by event, so a nested element
        // with one of these names would also be read.
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if (tag.equalsIgnoreCase("IsSuccess")) {
                    // Text is trimmed before Boolean.parseBoolean, so " TRUE " reads as true while
                    // "1" or "yes" reads as false; the same rule holds for every flag below.
                    isSuccess = Boolean.parseBoolean(parser.nextText().trim());
                } else if (tag.equalsIgnoreCase("HasMismatchedEmail")) {
                    hasMismatchedEmail = Boolean.parseBoolean(parser.nextText().trim());
                } else if (tag.equalsIgnoreCase("HasMismatchedPhone")) {
                    hasMismatchedPhone = Boolean.parseBoolean(parser.nextText().trim());
                } else if (tag.equalsIgnoreCase("ContactVerificationDisabled")) {
                    contactVerificationDisabled = Boolean.parseBoolean(parser.nextText().trim());
                } else if (tag.equalsIgnoreCase("IsPhoneValid")) {
                    isPhoneValid = Boolean.parseBoolean(parser.nextText().trim());
                }
            }
            eventType = parser.next();
        }
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public boolean getHasMismatchedEmail() {
        return hasMismatchedEmail;
    }

    public boolean getHasMismatchedPhone() {
        return hasMismatchedPhone;
    }

    public boolean getContactVerificationDisabled() {
        return contactVerificationDisabled;
    }

    public boolean getIsPhoneValid() {
        return isPhoneValid;
    }
}
