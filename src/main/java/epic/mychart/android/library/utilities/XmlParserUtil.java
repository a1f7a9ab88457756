package epic.mychart.android.library.utilities;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;

/**
 * Reads the XML web services' responses with a pull parser and writes the elements of their
 * requests. Tag names are compared without their namespace prefix and without regard to case.
 * A parse loop reads: {@code int event = parser.next(); while (shouldContinueParsing(parser, event, endTag)) {...; event = parser.next();}}
 */
public final class XmlParserUtil {

    private XmlParserUtil() {
    }

    // region parser

    public static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml == null ? "" : xml));
        return parser;
    }

    /**
     * The name of the current tag without a namespace prefix, or "" where the parser is not on a tag.
     */
    public static String getTagName(XmlPullParser parser) {
        String name = parser.getName();
        if (name == null) {
            return "";
        }
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    public static String getElementName(XmlPullParser parser) {
        return getTagName(parser);
    }

    public static String getCurrentTagName(XmlPullParser parser) {
        return getTagName(parser);
    }

    public static String readTagName(XmlPullParser parser) {
        return getTagName(parser);
    }

    public static String getLocalName(XmlPullParser parser) {
        return getTagName(parser);
    }

    public static String getElementNameWithoutNamespace(XmlPullParser parser) {
        return getTagName(parser);
    }

    /**
     * False once the document ends or the parser reaches the closing tag endTag.
     */
    public static boolean shouldContinueParsing(XmlPullParser parser, int event, String endTag) {
        return event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && getTagName(parser).equalsIgnoreCase(endTag));
    }

    public static boolean continueParsing(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean shouldContinue(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInsideElement(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInsideTag(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isBeforeEndTag(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isWithinTag(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isWithinElement(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInSection(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInElement(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInTag(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean isInScope(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    public static boolean advance(XmlPullParser parser, int event, String endTag) {
        return shouldContinueParsing(parser, event, endTag);
    }

    /**
     * True when the current element carries nil="true" (an xsi:nil value).
     */
    public static boolean isNil(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ((name.equals("nil") || name.endsWith(":nil")) && "true".equalsIgnoreCase(parser.getAttributeValue(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNilElement(XmlPullParser parser) {
        return isNil(parser);
    }

    /**
     * Trims the text, and with collapseWhitespace also joins runs of white space into one space.
     */
    public static String cleanText(String text, boolean collapseWhitespace) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        return collapseWhitespace ? trimmed.replaceAll("\\s+", " ") : trimmed;
    }

    // endregion

    // region lists and objects

    /**
     * Reads each itemTag element up to the closing listTag into a new T.
     */
    public static <T extends XmlParseable> ResultList<T> parseList(XmlPullParser parser, String itemTag, String listTag, Class<T> type)
            throws XmlPullParserException, IOException {
        ResultList<T> result = new ResultList<>();
        int event = parser.next();
        while (shouldContinueParsing(parser, event, listTag)) {
            if (event == XmlPullParser.START_TAG && getTagName(parser).equalsIgnoreCase(itemTag)) {
                T item = newInstance(type);
                item.parseXml(parser, itemTag);
                result.getList().add(item);
            }
            event = parser.next();
        }
        return result;
    }

    public static <T extends XmlParseable> ResultList<T> readObjectList(XmlPullParser parser, String itemTag, String listTag, Class<T> type)
            throws XmlPullParserException, IOException {
        return parseList(parser, itemTag, listTag, type);
    }

    public static <T extends XmlParseable> ResultList<T> parseObjectList(XmlPullParser parser, String itemTag, String listTag, Class<T> type)
            throws XmlPullParserException, IOException {
        return parseList(parser, itemTag, listTag, type);
    }

    public static <T extends XmlParseable> ResultList<T> readList(XmlPullParser parser, String itemTag, String listTag, Class<T> type)
            throws XmlPullParserException, IOException {
        return parseList(parser, itemTag, listTag, type);
    }

    public static <T extends XmlParseable> ResultList<T> parseWrapper(XmlPullParser parser, String itemTag, String listTag, Class<T> type)
            throws XmlPullParserException, IOException {
        return parseList(parser, itemTag, listTag, type);
    }

    /**
     * Every itemTag element of a whole response, with the response's other values as extras; an empty or unreadable
     * response gives an empty list.
     */
    public static <T extends XmlParseable> ResultList<T> parseResultList(String xml, String itemTag, Class<T> type) {
        ResultList<T> result = new ResultList<>();
        if (TextUtils.isEmpty(xml)) {
            return result;
        }
        try {
            XmlPullParser parser = createParser(xml);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && getTagName(parser).equalsIgnoreCase(itemTag)) {
                    T item = newInstance(type);
                    item.parseXml(parser, itemTag);
                    result.getList().add(item);
                } else if (event == XmlPullParser.START_TAG && parser.getDepth() <= 2) {
                    // The response's own values beside the list (a Status, LoadMore, root attributes) are its extras.
                    String name = getTagName(parser);
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        result.getExtras().put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    event = parser.next();
                    if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                        result.getExtras().put(name, parser.getText());
                    }
                    continue;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            result.getList().clear();
        }
        return result;
    }

    /**
     * Reads the text of each child element up to the closing endTag into list.
     */
    public static void parseStringList(XmlPullParser parser, int event, List<String> list, String endTag)
            throws XmlPullParserException, IOException {
        event = parser.next();
        while (shouldContinueParsing(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                list.add(parser.nextText());
            }
            event = parser.next();
        }
    }

    public static void readStringList(XmlPullParser parser, int event, List<String> list, String endTag)
            throws XmlPullParserException, IOException {
        parseStringList(parser, event, list, endTag);
    }

    /**
     * Reads the listTag's entries, each a keyTag and a valueTag element, into map.
     */
    public static void parseKeyValueList(String listTag, String keyTag, String valueTag, XmlPullParser parser, Map<String, String> map)
            throws XmlPullParserException, IOException {
        String key = null;
        String value = null;
        int event = parser.next();
        while (shouldContinueParsing(parser, event, listTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = getTagName(parser);
                if (name.equalsIgnoreCase(keyTag)) {
                    key = parser.nextText();
                } else if (name.equalsIgnoreCase(valueTag)) {
                    value = parser.nextText();
                }
                if (key != null && value != null) {
                    map.put(key, value);
                    key = null;
                    value = null;
                }
            }
            event = parser.next();
        }
    }

    /**
     * Reads the first rootTag element of a response into a new T; null for an empty response. A
     * response that can't be read throws, which a CustomAsyncTask hands to processSession.
     */
    public static <T extends XmlParseable> T parseObject(String xml, String rootTag, Class<T> type) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = createParser(xml);
            T object = newInstance(type);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && getTagName(parser).equalsIgnoreCase(rootTag)) {
                    object.parseXml(parser, rootTag);
                    break;
                }
                event = parser.next();
            }
            return object;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable " + rootTag, e);
        }
    }

    public static <T extends XmlParseable> T parseResponse(String xml, String rootTag, Class<T> type) {
        return parseObject(xml, rootTag, type);
    }

    public static <T extends XmlParseable> T parse(String xml, String rootTag, Class<T> type) {
        return parseObject(xml, rootTag, type);
    }

    public static <T extends XmlParseable> T deserialize(String xml, String rootTag, Class<T> type) {
        return parseObject(xml, rootTag, type);
    }

    public static <T extends XmlParseable> T parseXmlString(String xml, String rootTag, Class<T> type) {
        return parseObject(xml, rootTag, type);
    }

    /**
     * The text of the first tag element of a response, or null where it has none.
     */
    public static String getXmlValue(String xml, String tag) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = createParser(xml);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && getTagName(parser).equalsIgnoreCase(tag)) {
                    return parser.nextText();
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
        return null;
    }

    public static String getElementValue(String xml, String tag) {
        return getXmlValue(xml, tag);
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No empty constructor in " + type.getName(), e);
        }
    }

    // endregion

    // region writing

    public static String escapeXml(String value, boolean containsHtml) {
        if (value == null) {
            return "";
        }
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return containsHtml ? escaped : escaped.replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * A whole element, its value escaped.
     */
    public static String element(String name, String value) {
        return openTag(name) + escapeXml(value, false) + closeTag(name);
    }

    /**
     * A whole element, its value written as given: a caller wraps free text in CDATA itself.
     */
    public static String createElement(String name, String value) {
        return openTag(name) + value + closeTag(name);
    }

    /**
     * The namespace URI of a service version.
     */
    public static String getNamespaceUri(CustomAsyncTask.Namespace namespace) {
        return "urn:mychart-library:services" + namespace.get();
    }

    /**
     * The opening tag of a request's root element, in the namespace of the service version.
     */
    public static String openRootTag(String name, CustomAsyncTask.Namespace namespace) {
        return "<" + name + " xmlns=\"" + getNamespaceUri(namespace) + "\">";
    }

    public static String openTag(String name) {
        return "<" + name + ">";
    }

    public static String startTag(String name) {
        return openTag(name);
    }

    public static String closeTag(String name) {
        return "</" + name + ">";
    }

    public static String endTag(String name) {
        return closeTag(name);
    }

    // endregion
}
