/*
 * Reads an InfoBanner XML element into a short text, a long text, an optional feature and a
 * warning flag. parseXML needs the parser on the InfoBanner start tag. It hands each known child
 * element to its own parser and skips the rest, and the getters then return what was read.
 */
package com.brivitra.patientengagement.authentication.login.models.configparser;

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser for the info banner
 */
public class InfoBanner {

    private TextInfo _longText;
    private TextInfo _shortText;
    private boolean _isWarningBanner;
    private Feature _feature;

    public InfoBanner() {}

    public Feature getFeature() {
        return _feature;
    }

    public TextInfo getLongText() {
        return _longText;
    }

    public TextInfo getShortText() {
        return _shortText;
    }

    public boolean isWarningBanner() {
        return _isWarningBanner;
    }

    public void parseXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "InfoBanner");

        // The loop stops at the first END_TAG it meets, so each branch must leave the parser on
        // its child's closing tag; otherwise the banner's parse would end early.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            // Tag names match without regard to case. A repeated child replaces the earlier value,
            // and an absent one leaves its field null or false.
            if (name.equalsIgnoreCase("ShortText")) {
                _shortText = new TextInfo("ShortText");
                _shortText.parseXML(parser);
            } else if (name.equalsIgnoreCase("LongText")) {
                _longText = new TextInfo("LongText");
                _longText.parseXML(parser);
            } else if (name.equalsIgnoreCase("Feature")) {
                _feature = new Feature();
                _feature.parseXML(parser);
            } else if (name.equalsIgnoreCase("IsWarningBanner")) {
                _isWarningBanner = Boolean.parseBoolean(LoginConfigurationFile.getNextText(parser, "IsWarningBanner"));
            } else {
                LoginConfigurationFile.skip(parser);
            }
        }
    }
}
