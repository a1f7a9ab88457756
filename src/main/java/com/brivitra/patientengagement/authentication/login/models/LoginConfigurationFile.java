package com.brivitra.patientengagement.authentication.login.models;

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature;
import com.brivitra.patientengagement.authentication.login.models.configparser.InfoBanner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An organization's login configuration file (XML), for organizations without a prelogin build:
 * the banner, the extra features and the login methods.
 */
public class LoginConfigurationFile {

    /**
     * A list of Feature elements under one parent element.
     */
    public static class FeatureList {
        private final List<Feature> _features = new ArrayList<>();

        public List<Feature> getFeatures() {
            return _features;
        }

        void parseXML(XmlPullParser parser) throws IOException, XmlPullParserException {
            String parent = parser.getName();
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equalsIgnoreCase("Feature")) {
                    Feature feature = new Feature();
                    feature.parseXML(parser);
                    _features.add(feature);
                } else {
                    skip(parser);
                }
            }
            parser.require(XmlPullParser.END_TAG, null, parent);
        }
    }

    private InfoBanner _infoBanner;
    private FeatureList _features;
    private FeatureList _loginMethods;

    public InfoBanner getInfoBanner() {
        return _infoBanner;
    }

    public FeatureList getFeatures() {
        return _features;
    }

    public FeatureList getLoginMethods() {
        return _loginMethods;
    }

    /**
     * Must be called with the parser on the root element.
     */
    public void parseXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equalsIgnoreCase("InfoBanner")) {
                _infoBanner = new InfoBanner();
                _infoBanner.parseXML(parser);
            } else if (name.equalsIgnoreCase("Features")) {
                _features = new FeatureList();
                _features.parseXML(parser);
            } else if (name.equalsIgnoreCase("LoginMethods")) {
                _loginMethods = new FeatureList();
                _loginMethods.parseXML(parser);
            } else {
                skip(parser);
            }
        }
    }

    /**
     * Reads the text of the element the parser is on, and leaves the parser on its end tag.
     */
    public static String getNextText(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, tag);
        String text = parser.nextText();
        parser.require(XmlPullParser.END_TAG, null, tag);
        return text;
    }

    /**
     * Skips the element the parser is on, with all it holds.
     */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
