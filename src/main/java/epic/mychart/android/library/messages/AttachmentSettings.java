package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Whether a new message may carry attachments, and how many, as the compose settings give it.
 * Parsing fills this object in place, so a repeated settings element merges into it.
 */
public class AttachmentSettings implements XmlParseable
{
    private boolean attachmentsAllowed;
    private int maxAttachments;

    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String tag = TextHelper.toLowerCase(XmlParserUtil.getTagName(parser));
                if (tag.equals("allowattachments"))
                {
                    attachmentsAllowed = Boolean.parseBoolean(parser.nextText().trim());
                }
                else if (tag.equals("maxattachments"))
                {
                    try
                    {
                        maxAttachments = Integer.parseInt(parser.nextText().trim());
                    }
                    catch (NumberFormatException ignored)
                    {
                        maxAttachments = 0;
                    }
                }
            }
            eventType = parser.next();
        }
    }

    /** True when attachments are allowed and at least one may be added. */
    public boolean canAttach()
    {
        return attachmentsAllowed && maxAttachments > 0;
    }
}
