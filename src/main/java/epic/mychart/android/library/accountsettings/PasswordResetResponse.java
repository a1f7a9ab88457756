/*
 * Reads a password-change reply into a success flag and a PasswordError, skipping other elements.
 * When Success or Error is missing, the defaults false and NONE remain.
 */
package epic.mychart.android.library.accountsettings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

/**
 * The answer to auth/ResetPassword and auth/SetNewPassword (a SetPasswordResponse): whether the
 * password was changed, and if not, which rule the new password broke.
 */
public class PasswordResetResponse implements XmlParseable {

    /**
     * Why a password was not changed, as the Error element names it.
     */
    public enum PasswordError {
        NONE,
        INCORRECT_OLD_PASSWORD,
        LENGTH,
        ALPHANUMERIC,
        UPPER_AND_LOWER_CASE,
        SPECIAL_CHARACTER,
        CONTAINS_ID,
        REUSED_TOO_SOON,
        TOO_MANY_ATTEMPTS,
        UNKNOWN;

        /**
         * Null, empty or whitespace text gives NONE. Otherwise the trimmed text is matched against
         * constant names ignoring case, so "length" gives LENGTH and an unrecognized rule gives
         * UNKNOWN.
         */
        static PasswordError fromText(String text) {
            String value = text == null ? "" : text.trim();
            if (value.isEmpty()) {
                return NONE;
            }
            for (PasswordError error : values()) {
                if (error.name().equalsIgnoreCase(value)) {
                    return error;
                }
            }
            return UNKNOWN;
        }
    }

    private boolean success;
    private PasswordError error = PasswordError.NONE;

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        while (XmlParserUtil.isBeforeEndTag(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if (tag.equalsIgnoreCase("Success")) {
                    // Boolean.parseBoolean counts only "true", in any case, as true, so "1" or
                    // "yes" leaves the change marked as failed.
                    success = Boolean.parseBoolean(parser.nextText().trim());
                } else if (tag.equalsIgnoreCase("Error")) {
                    error = PasswordError.fromText(parser.nextText());
                }
            }
            eventType = parser.next();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public PasswordError getError() {
        return error;
    }
}
