/*
 * Collects an element ID and scheduling instructions from the children of one XML element and
 * stores each as text in a private field.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class handles parsing Scheduling information from XML
 */
public class SchedulingInfoParser implements XmlParseable
{
    private String elementId;
    private String schedulingInstructions;

    private void setSchedulingInstructions(String schedulingInstructions)
    {
        this.schedulingInstructions = schedulingInstructions;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        // Skips the element's own start tag. The loop then handles child events until
        // XmlParserUtil.isInElement returns false for endTag.
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                String attrName = XmlParserUtil.getTagName(parser);
                // nextText reads the tag's text and leaves the parser on its end tag, which the
                // following next() steps past. A repeated tag overwrites the earlier value.
                if (attrName.equals("ID"))
                    setElementId(parser.nextText());
                else if (attrName.equals("SchedulingInstructions"))
                    setSchedulingInstructions(parser.nextText());
            }

            eventType = parser.next();
        }
    }

    private void setElementId(String elementId)
    {
        this.elementId = elementId;
    }
}
