/*
 * Reads an appointment's SlotAppointmentPool children into pools and writes them back inside a
 * Pools wrapper, as one step of Slot's nested XML reading and writing.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One appointment that a slot books, with the pools of options it may be booked with.
 */
public class SlotAppointment implements XmlParseable
{
    private final ArrayList<SlotAppointmentPool> pools = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            // Only pool elements count, and other tags are passed over, so the Pools wrapper that
            // appendXml writes does not stop the pools from being read back.
            if (eventType == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equals("SlotAppointmentPool"))
            {
                SlotAppointmentPool pool = new SlotAppointmentPool();
                // The pool reads to its own end tag before this loop moves on.
                pool.parseXml(parser, "SlotAppointmentPool");
                pools.add(pool);
            }
            eventType = parser.next();
        }
    }

    /**
     * Called by Slot.appendXml; writes each pool in list order.
     */
    void appendXml(StringBuilder xml)
    {
        xml.append(XmlParserUtil.openTag("SlotAppointment"));
        xml.append(XmlParserUtil.openTag("Pools"));
        for (SlotAppointmentPool pool : pools)
        {
            pool.appendXml(xml);
        }
        xml.append(XmlParserUtil.closeTag("Pools"));
        xml.append(XmlParserUtil.closeTag("SlotAppointment"));
    }

    public ArrayList<SlotAppointmentPool> getPools()
    {
        return pools;
    }
}
