package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The attachment part of the compose settings. The compose screen offers no attachments, so
 * parsing only moves the parser past the settings element.
 */
public class AttachmentSettings implements XmlParseable
{
    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            eventType = parser.next();
        }
    }
}
