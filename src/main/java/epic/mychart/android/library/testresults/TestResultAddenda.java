/*
 * Fills one addendum from XML: parseXml reads the child elements Text, Author and Date up to the
 * closing tag it is given, and the getters return what was read, null for any element that was
 * absent.
 */
package epic.mychart.android.library.testresults;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One addendum of a test result: its text, who signed it and when.
 */
public class TestResultAddenda implements XmlParseable {
    private String text;
    private String author;
    private Date date;

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void parseXml(XmlPullParser parser, String closingTag) throws XmlPullParserException, IOException {
        // The first next() steps past the current event, so the parser is expected to sit on the
        // addendum's start tag; element names match in any case and unknown elements are skipped.
        int eventType = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, eventType, closingTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getElementName(parser);
                if (name.equalsIgnoreCase("Text")) {
                    text = parser.nextText();
                } else if (name.equalsIgnoreCase("Author")) {
                    author = parser.nextText();
                } else if (name.equalsIgnoreCase("Date")) {
                    date = DateUtil.parseDateTime(parser.nextText());
                }
            }
            eventType = parser.next();
        }
    }
}
