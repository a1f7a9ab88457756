/*
 * Parses one localized text element into a map from lowercased lang attribute to trimmed text, and
 * getString falls back from exact culture to language to first entry. parseXML must run first, on
 * the start tag named by the constructor's tag; until it stores a text, getString returns null.
 */
package com.brivitra.patientengagement.authentication.login.models.configparser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A localized text of the login configuration file: either plain text, or one Text child per
 * language (&lt;Text lang="en"&gt;...&lt;/Text&gt;, the text directly or in a Value child).
 */
public class TextInfo {
    private final String _tag;
    /**
     * Insertion order is document order, which decides both the language match and the final
     * fallback.
     */
    private final Map<String, String> _texts = new LinkedHashMap<>();

    public TextInfo(String tag) {
        _tag = tag;
    }

    /**
     * The text of the culture ("en" or "en-US"), else of its language, else the first text.
     */
    public String getString(String culture) {
        if (_texts.isEmpty()) {
            return null;
        }
        String key = culture == null ? "" : culture.toLowerCase(Locale.ROOT);
        if (_texts.containsKey(key)) {
            return _texts.get(key);
        }
        // Example: culture "en_US" becomes key "en_us" and language "en"; with texts for "en-gb"
        // and "es" the loop returns the en-gb text, and for "fr" nothing matches, so the first
        // text, en-gb's, is returned.
        String language = key.split("[-_]")[0];
        for (Map.Entry<String, String> entry : _texts.entrySet()) {
            if (entry.getKey().split("[-_]")[0].equals(language)) {
                return entry.getValue();
            }
        }
        return _texts.values().iterator().next();
    }

    public void parseXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, _tag);
        StringBuilder plain = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                plain.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                String lang = parser.getAttributeValue(null, "lang");
                // Any child element counts as one entry whatever its name, with its text gathered
                // at all depths; a repeated lang overwrites the earlier text but keeps its place
                // in the order.
                _texts.put(lang == null ? "" : lang.toLowerCase(Locale.ROOT), readAllText(parser));
            }
        }
        // Loose text is used only when no child was found, and whitespace-only text stores
        // nothing.
        if (_texts.isEmpty() && plain.toString().trim().length() > 0) {
            _texts.put("", plain.toString().trim());
        }
    }

    private static String readAllText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.TEXT:
                    text.append(parser.getText());
                    break;
            }
        }
        return text.toString().trim();
    }
}
