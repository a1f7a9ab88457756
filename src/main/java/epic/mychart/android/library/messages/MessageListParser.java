package epic.mychart.android.library.messages;

import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class to parse the values returned from accessing the message list.
 */
public class MessageListParser implements XmlParseable
{
    private List<Message> messages = new ArrayList<>();
    private List<IncrementalLoadingTracker> incrementalTrackers = new ArrayList<>();
    /**
     * Stays null when no loadmore element is present, so callers should check for null before
     * unboxing.
     */
    private Boolean loadMore;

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
                    case "messagelist":
                        // Parse the message list
                        messages.clear();
                        messages.addAll(XmlParserUtil.parseObjectList(parser, "Message", "MessageList", Message.class).getObjects());
                        break;

                    case "nextmessagesmap":
                        // Parse the incremental loader
                        incrementalTrackers.clear();
                        incrementalTrackers.addAll(XmlParserUtil.parseObjectList(parser, "IncrementalLoadingTracker", "nextMessagesMap", IncrementalLoadingTracker.class).getObjects());
                        break;
                    case "loadmore":
                        // Boolean.valueOf gives true only for "true", ignoring case; any other
                        // text gives false.
                        loadMore = Boolean.valueOf(parser.nextText());
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    /** The messages returned by the message request. */
    public List<Message> getMessages() {
        return messages;
    }

    /** Get the cursor for loading more. */
    public List<IncrementalLoadingTracker> getIncrementalTrackers() {
        return incrementalTrackers;
    }

    public Boolean getLoadMore() {
        return loadMore;
    }
}
