/*
 * Holds one topic's value and display name, both read from XML by parseXml. getValue returns the
 * value, and toString returns the display name.
 */
package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One topic a customer service message can be about: the value sent with the message and the
 * name shown in the topic picker.
 */
public class CustomerServiceTopic implements XmlParseable
{
    /**
     * Both fields start as empty strings, so getValue and toString return a string rather than
     * null when the XML lacks the matching element.
     */
    private String value = "";
    private String displayName = "";

    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        // Reading starts at the event after the current one. The loop ends when
        // XmlParserUtil.continueParsing returns false for the current event and terminatingTag.
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String tag = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                // The tag was lowercased first, so "Value", "ID" and "id" all match. If both
                // elements appear, the later one wins, because each assignment overwrites the
                // field.
                if (tag.equals("value") || tag.equals("id"))
                {
                    value = parser.nextText();
                }
                else if (tag.equals("displayname") || tag.equals("name"))
                {
                    displayName = parser.nextText();
                }
            }
            eventType = parser.next();
        }
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        return displayName;
    }
}
