/*
 * Holds one campaign card read from web-service XML. parseXml fills the fields from the child tags
 * of scopeTag, and the getters return them afterwards. Being Serializable lets CampaignsFragment
 * keep a list of cards in a Bundle.
 */
package epic.mychart.android.library.campaigns;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Serializable;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * A card of the springboard that invites the patient to act, such as scheduling a visit or
 * reading a page: its title, text, the link it opens, and whether the patient may dismiss it.
 */
public class CampaignCard implements XmlParseable, Serializable {

    private String id;
    private String title;
    private String text;
    private String linkText;
    private String linkUrl;
    private boolean dismissable;

    /**
     * A card starts empty; each field stays null or false until parseXml reads its tag.
     */
    public CampaignCard() {
    }

    @Override
    public void parseXml(XmlPullParser parser, String scopeTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();
        // Each pass handles the current event and then reads the next one. The loop ends once
        // isInsideElement reports that the parser has left scopeTag.
        while (XmlParserUtil.isInsideElement(parser, eventType, scopeTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Names are lowered so matching ignores case, and each value is trimmed of
                // surrounding whitespace before it is stored.
                switch (TextHelper.toLowerCase(XmlParserUtil.getElementName(parser))) {
                    case "id":
                        id = parser.nextText().trim();
                        break;
                    case "title":
                        title = parser.nextText().trim();
                        break;
                    case "text":
                        text = parser.nextText().trim();
                        break;
                    case "linktext":
                        linkText = parser.nextText().trim();
                        break;
                    case "linkurl":
                        linkUrl = parser.nextText().trim();
                        break;
                    case "isdismissable":
                        // Only "true", ignoring case, makes the card dismissable; a missing tag
                        // leaves it false.
                        dismissable = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                }
            }
            // After a matched tag, nextText has already reached its end tag, so this steps past
            // it; for an unmatched tag it steps into its content.
            eventType = parser.next();
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isDismissable() {
        return dismissable;
    }
}
