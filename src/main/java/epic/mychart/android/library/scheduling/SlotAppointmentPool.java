/*
 * Reads a pool's SlotAppointmentPoolOption children into options and writes them back inside an
 * Options wrapper, as one step of Slot's nested XML reading and writing.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A pool of a slot's appointment: the provider and department options it may be booked with.
 */
public class SlotAppointmentPool implements XmlParseable
{
    private final ArrayList<SlotAppointmentPoolOption> options = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            // Only option elements are read, and the Options wrapper and other tags are passed
            // over, which lets appendXml's output be read back.
            if (eventType == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equals("SlotAppointmentPoolOption"))
            {
                SlotAppointmentPoolOption option = new SlotAppointmentPoolOption();
                // The option reads to its own end tag, so its inner tags never reach this loop.
                option.parseXml(parser, "SlotAppointmentPoolOption");
                options.add(option);
            }
            eventType = parser.next();
        }
    }

    /**
     * Called by SlotAppointment.appendXml; the options keep their list order.
     */
    void appendXml(StringBuilder xml)
    {
        xml.append(XmlParserUtil.openTag("SlotAppointmentPool"));
        xml.append(XmlParserUtil.openTag("Options"));
        for (SlotAppointmentPoolOption option : options)
        {
            option.appendXml(xml);
        }
        xml.append(XmlParserUtil.closeTag("Options"));
        xml.append(XmlParserUtil.closeTag("SlotAppointmentPool"));
    }

    public ArrayList<SlotAppointmentPoolOption> getOptions()
    {
        return options;
    }
}
