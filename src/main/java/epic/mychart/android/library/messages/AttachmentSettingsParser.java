package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Local object to parse into to handle attachment settings and medical advice header.
 */
public class AttachmentSettingsParser implements XmlParseable
{
    private String medicalAdviceHeader = "";
    private AttachmentSettings attachmentSettings = new AttachmentSettings();

    /**
     * Parse the xml contents for the attachment settings response.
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
                    // The end tag passed is "Settings", not "attachmentsettings", so the nested
                    // parse runs until that tag is reached.
                    case "attachmentsettings":
                        // Parse the attachment settings
                        attachmentSettings.parseXml(parser, "Settings");
                        break;
                    case "medicaladviceheader":
                        // Keeps the last header seen; it defaults to an empty string.
                        this.medicalAdviceHeader = parser.nextText();
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    /** Returns the medical advice header. */
    public String getMedicalAdviceHeader()
    {
        return medicalAdviceHeader;
    }

    /** Returns the attachment settings. */
    public AttachmentSettings getAttachmentSettings()
    {
        return attachmentSettings;
    }
}
