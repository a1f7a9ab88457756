package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class to parse the message settings and the medical advice header.
 */
public class MessageSettingsParser implements XmlParseable
{
    private ComposeSettingsParser settings = new ComposeSettingsParser();
    /**
     * Stays empty, never null, when the response has no header element.
     */
    private String medicalAdviceHeader = "";

    /**
     * Parse the xml contents for the messages response.
     * @param parser The parser.
     * @param terminatingTag The terminating tag at which point this class should stop parsing.
     * @throws XmlPullParserException If there is an issue parsing the xml.
     * @throws IOException If for some reason we are not able to read from the parser.
     */
    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String tag = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                switch (tag)
                {
                    // The lowercased tag is matched against lowercase cases. Unknown tags are
                    // skipped as the loop moves on.
                    case "settings":
                        // Parse settings
                        settings.parseXml(parser, "Settings");
                        break;
                    case "medicaladviceheader":
                        // nextText moves the parser to the element's end tag, so the following
                        // next() goes on from there.
                        this.medicalAdviceHeader = parser.nextText();
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    /** Gets a settings object with several other objects stored in it. */
    public ComposeSettingsParser getSettings()
    {
        return this.settings;
    }


    /** Returns the medical advice header string. */
    public String getMedicalAdviceHeader()
    {
        return this.medicalAdviceHeader;
    }

}
