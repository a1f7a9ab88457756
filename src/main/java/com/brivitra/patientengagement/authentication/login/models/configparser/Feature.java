package com.brivitra.patientengagement.authentication.login.models.configparser;

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A Feature element of the login configuration file: a localized name, a URI and an icon URL.
 */
public class Feature {
    private TextInfo _name;
    private String _uri;
    private String _iconUrl;

    public TextInfo getName() {
        return _name;
    }

    public String getUri() {
        return _uri;
    }

    public String getIconUrl() {
        return _iconUrl;
    }

    /**
     * Must be called with the parser on the Feature start tag; unknown children are skipped.
     */
    public void parseXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Feature");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equalsIgnoreCase("Name")) {
                _name = new TextInfo(name);
                _name.parseXML(parser);
            } else if (name.equalsIgnoreCase("Uri")) {
                _uri = LoginConfigurationFile.getNextText(parser, name);
            } else if (name.equalsIgnoreCase("IconUrl")) {
                _iconUrl = LoginConfigurationFile.getNextText(parser, name);
            } else {
                LoginConfigurationFile.skip(parser);
            }
        }
    }
}
