/*
 * Fetches the appointment slots for one SlotDate from the scheduling/slots service and stores them
 * on that date. buildRequestXml encodes the visit reason, the date as both start and end, the team
 * flag and each provider's department IDs. load posts that request without a dialog. On success it
 * parses the Slot list onto the requested date and passes the date to the callback. On a service
 * error it marks the date Unknown and hands the error to the activity. cancel stops the most
 * recent task.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.custominterfaces.SlotsCallback;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SlotLoader
{
    private final boolean useTeams;
    private final long reasonForVisitId;
    /**
     * Maps a provider ID to its department IDs. Each key becomes one SlotRequestProvider element,
     * in HashMap iteration order.
     */
    private final HashMap<String, ArrayList<String>> providerDepartments;
    private SlotDate slotDate;
    /**
     * Only the latest task is kept; each load call replaces it, so cancel reaches only the most
     * recent request.
     */
    private CustomAsyncTask<String> task;

    public SlotLoader(long reasonForVisitId, SlotDate slotDate, boolean useTeams, HashMap<String, ArrayList<String>> providerDepartments)
    {
        this.reasonForVisitId = reasonForVisitId;
        this.useTeams = useTeams;
        this.providerDepartments = providerDepartments;
        this.slotDate = slotDate;
    }

    private String buildRequestXml()
    {
        StringBuilder xml = new StringBuilder();
        xml.append(XmlParserUtil.openRootTag("SlotsRequest", CustomAsyncTask.Namespace.MyChart_2011_Service));
        xml.append(XmlParserUtil.element("ReasonForVisitIndex", Long.toString(reasonForVisitId)));
        // Start and end use the same date, so each request covers a single day.
        xml.append(XmlParserUtil.element("StartDate", DateUtil.formatDate(null, slotDate.getDate(), DateUtil.DateFormatType.SERVER_DATE)));
        xml.append(XmlParserUtil.element("EndDate", DateUtil.formatDate(null, slotDate.getDate(), DateUtil.DateFormatType.SERVER_DATE)));
        xml.append(XmlParserUtil.element("UseTeams", this.useTeams ? "true" : "false"));
        xml.append(XmlParserUtil.startTag("ProviderDepartments"));
        for (String providerID : providerDepartments.keySet()) {
            xml.append(XmlParserUtil.startTag("SlotRequestProvider"));
            xml.append(XmlParserUtil.element("ProviderID", providerID));
            xml.append(XmlParserUtil.startTag("Departments"));
            // The list stored for each key must be non-null, because the loop iterates over it
            // directly. An empty list produces an empty Departments element.
            for (String departmentID : providerDepartments.get(providerID)) {
                xml.append(XmlParserUtil.startTag("SlotDepartment"));
                xml.append(XmlParserUtil.element("ID", departmentID));
                // Each department is sent with its ID only and an empty Name element.
                xml.append(XmlParserUtil.element("Name", ""));
                xml.append(XmlParserUtil.endTag("SlotDepartment"));
            }
            xml.append(XmlParserUtil.endTag("Departments"));
            xml.append(XmlParserUtil.endTag("SlotRequestProvider"));
        }
        xml.append(XmlParserUtil.endTag("ProviderDepartments"));
        xml.append(XmlParserUtil.endTag("SlotsRequest"));
        return xml.toString();
    }

    public SlotDate getSlotDate() {
        return slotDate;
    }

    public void setSlotDate(SlotDate slotDate) {
        this.slotDate = slotDate;
    }

    public void load(MyChartActivity activity, SlotsCallback callback) {
        // Captures the date now, so the response and the error status go to the date that was
        // requested even if setSlotDate runs before the reply arrives.
        final SlotDate requestedDate = slotDate;
        task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlString) throws XmlPullParserException, IOException {
                // Parse the slots from the response xml
                XmlPullParser xpp = XmlParserUtil.createParser(xmlString);

                // Collects every Slot element inside Slots.
                ResultList<Slot> slots = XmlParserUtil.parseList(xpp, "Slot", "Slots", Slot.class);
                requestedDate.setSlots(slots.getList());
                // The callback receives the same SlotDate object, now holding its slots. Its
                // status is not changed here.
                callback.onResult(requestedDate);
            }

            @Override
            public void processSession(ServiceResponse serviceResponse) {
                requestedDate.setStatus(SlotDate.SlotStatus.Unknown);
                activity.handleServiceError(serviceResponse, false);
            }
        });

        task.setShowDialog(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);

        task.requestPost("scheduling/slots", buildRequestXml());
    }

    public void cancel() {
        // The status is reset only when a task exists and cancel(false) reports success. It resets
        // the loader's current slotDate, which differs from the date captured in load if
        // setSlotDate ran in between.
        if (task!= null && task.cancel(false) && slotDate != null) {
            slotDate.setStatus(SlotDate.SlotStatus.Unknown);
        }
    }
}
