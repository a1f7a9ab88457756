/*
 * Parses an open slot's time and appointments from XML, and writes them back as XML that keeps
 * only its options' provider and department IDs. Each level (Slot, SlotAppointment,
 * SlotAppointmentPool, SlotAppointmentPoolOption) parses its own element up to its end tag and
 * appends its own element. That way one call at the top reads or writes a whole slot. Parceling
 * writes appendXml's output as one string and reads it back through parseXml.
 */
package epic.mychart.android.library.scheduling;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An open time from scheduling/slots: its time and the appointments it books, each with its pools
 * of provider and department options. The review and booking requests send it back as it came
 * (appendXml); it travels between screens as that XML.
 */
public class Slot implements IParcelable
{
    private Date time;
    private final ArrayList<SlotAppointment> appointments = new ArrayList<>();

    public Slot()
    {
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        // Reading starts after the current start tag, so the parser must sit on the Slot element
        // when this is called.
        int eventType = parser.next();
        while (XmlParserUtil.isInElement(parser, eventType, endTag))
        {
            // Other tags, such as the Appointments wrapper that appendXml writes, are passed over;
            // SlotAppointment elements are found at any depth inside the slot.
            if (eventType == XmlPullParser.START_TAG)
            {
                String tagName = XmlParserUtil.getTagName(parser);
                if (tagName.equals("Time"))
                {
                    time = DateUtil.parseDate(parser.nextText(), DateUtil.DateFormatType.SERVER);
                }
                else if (tagName.equals("SlotAppointment"))
                {
                    SlotAppointment appointment = new SlotAppointment();
                    // The appointment reads up to its own end tag and leaves the parser there for
                    // the next step of this loop.
                    appointment.parseXml(parser, "SlotAppointment");
                    appointments.add(appointment);
                }
            }
            eventType = parser.next();
        }
    }

    /**
     * Writes the slot as a Slot element: its time and the IDs of its appointments' options.
     */
    public void appendXml(StringBuilder xml)
    {
        xml.append(XmlParserUtil.openTag("Slot"));
        // Written in the SERVER format that parseXml reads the Time element with.
        xml.append(XmlParserUtil.createElement("Time", DateUtil.formatDate(null, time, DateUtil.DateFormatType.SERVER)));
        xml.append(XmlParserUtil.openTag("Appointments"));
        for (SlotAppointment appointment : appointments)
        {
            appointment.appendXml(xml);
        }
        xml.append(XmlParserUtil.closeTag("Appointments"));
        xml.append(XmlParserUtil.closeTag("Slot"));
    }

    public Date getTime()
    {
        return time;
    }

    public ArrayList<SlotAppointment> getAppointments()
    {
        return appointments;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        StringBuilder xml = new StringBuilder();
        appendXml(xml);
        // A slot crosses screens as this one XML string.
        dest.writeString(xml.toString());
    }

    public static final Parcelable.Creator<Slot> CREATOR = new Parcelable.Creator<Slot>()
    {
        @Override
        public Slot createFromParcel(Parcel source)
        {
            Slot slot = new Slot();
            try
            {
                XmlPullParser parser = XmlParserUtil.createParser(source.readString());
                // Move onto the Slot element, so parseXml reads its children.
                while (parser.getEventType() != XmlPullParser.START_TAG)
                {
                    parser.next();
                }
                slot.parseXml(parser, "Slot");
            }
            catch (XmlPullParserException | IOException ignored)
            {
            }
            // On a parse error the slot keeps whatever was read before the error, or stays empty.
            return slot;
        }

        @Override
        public Slot[] newArray(int size)
        {
            return new Slot[size];
        }
    };
}
