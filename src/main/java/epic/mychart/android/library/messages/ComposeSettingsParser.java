/*
 * Parses a settings response into one attachment settings object and three lists: pool recipients,
 * provider recipients and subject categories. parseXml reads events from the parser's current
 * position until XmlParserUtil.continueParsing reports the terminating tag. Each recognised start
 * tag is lowercased and dispatched to a nested parse. The getters return the same list instances
 * that parsing fills. Before parseXml runs, the lists are empty and the settings object is a
 * default instance.
 */
package epic.mychart.android.library.messages;

import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses settings xml into attachment settings, recipients and subjects.
 */
public class ComposeSettingsParser implements XmlParseable
{
    /**
     * The final fields are filled in place, so a reference obtained from a getter keeps seeing
     * later parses.
     */
    private final AttachmentSettings attachmentSettings = new AttachmentSettings();
    private final ArrayList<MessageRecipient> poolList = new ArrayList<>();
    private final ArrayList<MessageRecipient> providerList = new ArrayList<>();
    private final ArrayList<Category> subjectList = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                // Locale.US keeps the lowercasing independent of the device locale, so tag
                // matching behaves the same on every device.
                String tag = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);

                if (tag.equals("attachmentsettings"))
                {
                    // The element's own name is passed as the terminating tag, so the nested parse
                    // stops at the end of this element.
                    attachmentSettings.parseXml(parser, "attachmentsettings");
                }
                else if (tag.equals("poollist"))
                {
                    // The list is cleared first, so a repeated poollist element replaces the
                    // earlier entries instead of adding to them.
                    poolList.clear();
                    poolList.addAll(XmlParserUtil.parseObjectList(parser, "wpmessagerecipient", "poollist", MessageRecipient.class).getObjects());
                }
                else if (tag.equals("providerlist"))
                {
                    providerList.clear();
                    providerList.addAll(XmlParserUtil.parseObjectList(parser, "wpmessagerecipient", "providerlist", MessageRecipient.class).getObjects());
                }
                else if (tag.equals("subjectlist"))
                {
                    subjectList.clear();
                    // Subject entries are wpobject elements, and each one becomes a Category.
                    subjectList.addAll(XmlParserUtil.parseObjectList(parser, "wpobject", "subjectlist", Category.class).getObjects());
                }
            }
            // The parser advances after every event, including events from tags this parser does
            // not recognise, which are skipped.
            eventType = parser.next();
        }
    }



    /** Returns the list of recipients that represent the pool. */
    public ArrayList<MessageRecipient> getPoolList()
    {
        // This is the live list, not a copy, so changes made by callers affect this parser's
        // state.
        return poolList;
    }


    /** Returns the list of recipients that represent the provider. */
    public ArrayList<MessageRecipient> getProviderList()
    {
        return providerList;
    }


    /** Returns the list of categories that represent the available topics. */
    public ArrayList<Category> getSubjectList()
    {
        return subjectList;
    }

    /* Returns the attachment settings object. */
    public AttachmentSettings getAttachmentSettings()
    {
        return attachmentSettings;
    }
}
