/*
 * Collects CustomerServiceTopic objects from the topiclist element of a response. parseXml walks
 * events until XmlParserUtil.continueParsing reports the terminating tag, and getTopics returns
 * the list that parsing filled.
 */
package epic.mychart.android.library.messages;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parse the XML into a list of CustomerServiceTopics.
 */
public class CustomerServiceTopicParser implements XmlParseable
{
    private final ArrayList<CustomerServiceTopic> topics = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String terminatingTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.continueParsing(parser, eventType, terminatingTag))
        {
            // Only a start tag named topiclist, matched without regard to case, triggers parsing;
            // every other event is skipped.
            if (eventType == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).toLowerCase(Locale.US).equals("topiclist"))
            {
                // Clearing first means a second topiclist replaces the earlier topics instead of
                // appending to them.
                topics.clear();
                // Each TopicOption child becomes a CustomerServiceTopic, and the list parse stops
                // at the closing topiclist tag.
                topics.addAll(XmlParserUtil.parseObjectList(parser, "TopicOption", "topiclist", CustomerServiceTopic.class).getObjects());
            }
            eventType = parser.next();
        }
    }

    /** Returns the parsed list of customer service topics. */
    public ArrayList<CustomerServiceTopic> getTopics()
    {
        return topics;
    }
}
