/*
 * Builds the XML request that asks for the visits linked to one appointment, and parses the reply
 * into the linked visits, the cancel reasons and two flags. buildRequestBody and parseXml are
 * independent: the first returns a request string, and the second fills this object's fields from
 * the response parser. The getters hand out the parsed ResultList objects themselves, not copies.
 */
package epic.mychart.android.library.appointments.Models;

import epic.mychart.android.library.custominterfaces.XmlParseable;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * What the cancel screen loads for a visit: the visits cancelled along with it, the reasons the
 * patient may give, and whether a reason or a comment is asked for.
 */
public class LinkedAppointments implements XmlParseable {
    /**
     * Final and created up front, so getAppointments never returns null; an empty list means no
     * appointments element was read.
     */
    private final ResultList<Appointment> appointments = new ResultList<>();
    /**
     * Stays null until a cancelreasons element is parsed, so callers must allow for null.
     */
    private ResultList<CancelReason> cancelReasons;
    private boolean isCommentAllowed;
    private boolean isReasonRequired;

    public ResultList<Appointment> getAppointments() {
        return appointments;
    }

    public ResultList<CancelReason> getCancelReasons() {
        return cancelReasons;
    }

    public boolean isCommentAllowed() {
        return isCommentAllowed;
    }

    public boolean isReasonRequired() {
        return isReasonRequired;
    }

    /** The request for the linked visits of one appointment, with its organization. */
    public static String buildRequestBody(String appointmentId, OrganizationInfo org) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2018_Service);
        builder.startDocument();
        builder.startElement("LinkedAppointmentsRequest");
        builder.addElement("ID", appointmentId);
        // With no organization, the request sends IsExternal as false and passes a null value for
        // OrgID.
        builder.addElement("IsExternal", Boolean.toString(org != null && org.isExternal()));
        builder.addElement("OrgID", org == null ? null : org.getOrganizationId());
        builder.endElement("LinkedAppointmentsRequest");
        builder.endDocument();
        return builder.toString();
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        for (int event = parser.next(); XmlParserUtil.isInsideElement(parser, event, endTag); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (TextHelper.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "appointments":
                        // Appends rather than replaces, so a second appointments element in the
                        // same reply adds its visits to those of the first.
                        appointments.getList().addAll(XmlParserUtil.readObjectList(parser, "Appointment", "Appointments", Appointment.class).getList());
                        break;
                    case "cancelreasons":
                        // Replaces any earlier list outright, unlike the appointments branch.
                        cancelReasons = XmlParserUtil.readObjectList(parser, "CancelReason", "CancelReasons", CancelReason.class);
                        break;
                    case "iscommentallowed":
                        // Only the text "true", in any case, sets the flag; any other text leaves
                        // it false.
                        isCommentAllowed = Boolean.valueOf(parser.nextText());
                        break;
                    case "isreasonrequired":
                        isReasonRequired = Boolean.valueOf(parser.nextText());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
