/*
 * Holds the HTML of an insurance ID card, taken from the HTMLString element while parseXml walks
 * the response.
 */
package epic.mychart.android.library.insurance;

import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import epic.mychart.android.library.custominterfaces.XmlParseable;

/**
 * A model class for insurance Provider ID Cards.
 */

public class IdCard implements XmlParseable {

    private String html;
    public String getHtml() { return html; }

    public void parseXml(XmlPullParser xpp, String parentTag) throws  XmlPullParserException, IOException {
        while (true) {
            int eventType = xpp.next();
            if (eventType == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(xpp);
                String text = xpp.nextText();
                if (tag.equals("HTMLString")) {
                    // If the response has no HTMLString, html stays null. IdCardFragment treats
                    // that like blank text and shows its no-card message.
                    html = text;
                }
            }

            if (!XmlParserUtil.continueParsing(xpp, eventType, parentTag)) {
                break;
            }
        }
    }

}
