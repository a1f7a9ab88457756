/*
 * Parses one visits response by walking parser events until endTag closes or the document ends.
 * For each of three wrapper elements it reads the child objects with XmlParserUtil.readObjectList
 * and appends them to the matching list. hasMore then reads the parsed loading trackers to tell
 * whether any organization still has past visits to fetch.
 */
package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A list of visits as the visits services return it: the visits, the wait-list entries with their
 * offers, and for past visits where to go on loading from.
 */
public class AppointmentsResponse implements XmlParseable {
    /**
     * The lists are created empty and only ever appended to. The getters hand out these same lists
     * rather than copies.
     */
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<WaitListEntry> waitListEntries = new ArrayList<>();
    private final List<IncrementalLoadingTracker> trackers = new ArrayList<>();

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public List<WaitListEntry> getWaitListEntries() {
        return waitListEntries;
    }

    public List<IncrementalLoadingTracker> getTrackers() {
        return trackers;
    }

    /** Whether some organization has more past visits to load. */
    public boolean hasMore() {
        // Returns true as soon as any tracker is unfinished on either its primary or its secondary
        // side. With no trackers, for example when no nextAppointmentMap element was present, the
        // result is false.
        for (IncrementalLoadingTracker tracker : trackers) {
            if (!tracker.isDone() || !tracker.isSecondaryDone()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        // Starts from getEventType rather than next, so the event the parser is already on is
        // examined first. The END_DOCUMENT test stops the loop if endTag is never closed.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT
                && XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                // Matching is case-insensitive because the tag is lowercased. The exact mixed-case
                // wrapper names are still passed to readObjectList as its end tags.
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "appointments":
                        // Uses addAll, so a second Appointments element in the same response
                        // appends its visits after the first rather than replacing them.
                        appointments.addAll(XmlParserUtil.readObjectList(parser, "Appointment", "Appointments", Appointment.class).getList());
                        break;
                    case "waitlistentries":
                        waitListEntries.addAll(XmlParserUtil.readObjectList(parser, "WaitListEntry", "WaitListEntries", WaitListEntry.class).getList());
                        break;
                    case "nextappointmentmap":
                        trackers.addAll(XmlParserUtil.readObjectList(parser, "IncrementalLoadingTracker", "nextAppointmentMap", IncrementalLoadingTracker.class).getList());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
