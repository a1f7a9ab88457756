package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the library's visits web services (library root appointments/Services/AppointmentService,
 * CancelAppointmentActivity, AppointmentServiceProvider): upcoming and past visits, their details,
 * linked visits and cancel reasons, cancel and cancel request, confirm, and the visit requests (JSON).
 * The patient is the signed-in user's own record. Visits are dated relative to today (Days, Time);
 * what is cancelled or confirmed is kept in memory. Data: libvisits.json.
 */
public final class LibraryVisitsEndpoints implements Router.Area {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private final Sessions sessions;

    public LibraryVisitsEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2017/Visits/FutureAppointments", call -> future(call, "GetFutureAppointmentsResponse"));
        router.portal("*", "_2014/Visits/FutureAppointments", call -> future(call, "GetFutureAppointmentsResponse"));
        router.portal("GET", "_2012/futureAppointments", call -> future(call, "AppointmentListResult"));
        router.portal("POST", "_2017/Visits/PastAppointments", this::past);
        router.portal("POST", "_2017/Visits/FutureAppointmentDetails", this::details);
        router.portal("POST", "_2014/Visits/FutureAppointmentDetails", this::details);
        router.portal("POST", "_2017/Visits/PastAppointmentDetails", this::pastDetails);
        router.portal("POST", "_2018/linkedAppointments", call -> linked(call, text(request(call), "ID")));
        router.portal("GET", "/linkedAppointments/{id}", call -> linked(call, call.param(1)));
        router.portal("POST", "/cancelAppointment", call -> cancel(call, true));
        router.portal("POST", "/cancelAppointmentRequest", call -> cancel(call, false));
        router.portal("POST", "_2019/confirmAppointment", call -> confirm(call, false));
        router.portal("GET", "/confirmAppointment/{dat}", call -> confirm(call, true));
        router.portal("*", "_2022/{index}/GetAppointmentRequests", this::requests);
        router.portal("POST", "_2013/Telemedicine/Initialize", this::videoInitialize);
        router.portal("POST", "_2013/Telemedicine/SetConnectionStatus", this::videoStatus);
        router.portal("POST", "_2019/Telemedicine/GetProviderStatus", this::providerStatus);
    }

    // region visits

    private void future(Call call, String root) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("Appointments", wrap("Appointment", visits(call, patient, true)));
        reply.add("WaitListEntries", new JsonObject());
        call.xml(Call.toXml(root, reply));
    }

    /** All past visits of the patient in one page: each organization's tracker says it is done. */
    private void past(Call call) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonObject tracker = new JsonObject();
        tracker.add("Organization", organization(call));
        tracker.addProperty("NextItemID", "");
        tracker.addProperty("Done", true);
        tracker.addProperty("SecondaryNextItemID", "");
        tracker.addProperty("SecondaryDone", true);
        JsonObject reply = new JsonObject();
        reply.add("Appointments", wrap("Appointment", visits(call, patient, false)));
        reply.add("nextAppointmentMap", wrap("IncrementalLoadingTracker", List.of(tracker)));
        call.xml(Call.toXml("GetPastAppointmentsResponse", reply));
    }

    private void details(Call call) throws Exception {
        JsonObject visit = visitOf(call, "CSN");
        if (visit != null) {
            JsonObject reply = new JsonObject();
            reply.add("Appointment", appointment(call, visit));
            call.xml(Call.toXml("GetFutureAppointmentDetailsResponse", reply));
        }
    }

    private void pastDetails(Call call) throws Exception {
        JsonObject visit = visitOf(call, "DAT");
        if (visit == null) {
            return;
        }
        JsonObject reply = appointment(call, visit);
        reply.add("ReasonsForVisit", wrap("string", values(visit, "ReasonsForVisit")));
        reply.add("Diagnoses", wrap("string", values(visit, "Diagnoses")));
        reply.add("FollowUpInstructions", visit.get("FollowUp"));
        reply.addProperty("IsPastAppointmentAccessible", true);
        call.xml(Call.toXml("GetPastAppointmentDetailsResponse", reply));
    }

    /** The other upcoming visits of the same day as the given one, the cancel reasons and the rules. */
    private void linked(Call call, String id) throws Exception {
        JsonObject visit = visit(call, id);
        if (visit == null) {
            call.text(404, "No visit " + id);
            return;
        }
        List<JsonObject> linked = new ArrayList<>();
        for (JsonElement other : values(visit, "LinkedCSNs")) {
            JsonObject found = visit(call, other.getAsString());
            if (found != null && !DataStore.bool(found, "Canceled")) {
                linked.add(appointment(call, found));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Appointments", wrap("Appointment", linked));
        reply.add("CancelReasons", wrap("CancelReason", call.data.object("libvisits").getAsJsonArray("CancelReasons")));
        reply.addProperty("IsCommentAllowed", true);
        reply.addProperty("IsReasonRequired", true);
        call.xml(Call.toXml("LinkedAppointments", reply));
    }

    /**
     * Cancels each listed visit of the patient (direct), or records a cancel request for it. A
     * direct cancel needs a known reason and visits that allow it; anything else answers false.
     */
    private void cancel(Call call, boolean direct) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        Element request = request(call);
        NodeList ids = request.getElementsByTagName("Dat");
        List<JsonObject> visits = new ArrayList<>();
        for (int i = 0; i < ids.getLength(); i++) {
            JsonObject visit = visit(call, ids.item(i).getTextContent());
            if (visit != null && DataStore.str(patient, "ID").equals(DataStore.str(visit, "PatientID"))) {
                visits.add(visit);
            }
        }
        String reason = text(request, "Reason");
        boolean knownReason = call.data.object("libvisits").getAsJsonArray("CancelReasons").asList().stream()
                .anyMatch(r -> DataStore.str(r.getAsJsonObject(), "ID").equals(reason));
        boolean allowed = !visits.isEmpty() && visits.size() == ids.getLength() && (!direct || knownReason)
                && visits.stream().allMatch(v -> DataStore.bool(v, direct ? "CancelDirect" : "CancelRequest")
                        && !DataStore.bool(v, "Canceled"));
        if (allowed) {
            for (JsonObject visit : visits) {
                visit.addProperty(direct ? "Canceled" : "CancelRequestSent", true);
                visit.addProperty("CancelComment", text(request, "Comment"));
            }
        }
        call.xml("<boolean>" + allowed + "</boolean>");
    }

    /** Confirms the visit named by CSN (2019) or DAT (older service) if it waits for confirmation. */
    private void confirm(Call call, boolean legacy) throws Exception {
        JsonObject visit = legacy ? visit(call, call.param(1)) : visitOf(call, "Csn");
        if (visit == null) {
            return;
        }
        boolean success = "0".equals(DataStore.str(visit, "ConfirmStatus")) && !DataStore.bool(visit, "Canceled");
        if (success) {
            visit.addProperty("ConfirmStatus", "1");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        call.xml(legacy ? "<boolean>" + success + "</boolean>" : Call.toXml("ConfirmAppointmentResponse", reply));
    }

    /** The patient's visit requests (JSON, components' web service). */
    private void requests(Call call) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonArray list = new JsonArray();
        int schedulable = 0;
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("AppointmentRequests")) {
            JsonObject item = element.getAsJsonObject();
            if (DataStore.str(patient, "ID").equals(DataStore.str(item, "PatientID"))) {
                JsonObject request = item.deepCopy();
                request.addProperty("OrderedDateISO", ISO.format(at(item.get("OrderedDays").getAsInt(), "08:00")));
                list.add(request);
                schedulable += DataStore.bool(item, "Schedulable") ? 1 : 0;
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Requests", list);
        reply.addProperty("NumSchedulableRequest", schedulable);
        call.json(reply);
    }

    /** Opens the video session of a video visit that can be joined; each call gives a new key. */
    private void videoInitialize(Call call) throws Exception {
        JsonObject visit = visitOf(call, "Dat");
        if (visit == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        boolean canJoin = DataStore.bool(visit, "Telemedicine") && !DataStore.bool(visit, "Canceled");
        if (canJoin) {
            String key = "VV-" + DataStore.str(visit, "DAT") + "-" + java.util.UUID.randomUUID();
            visit.addProperty("VideoVisitKey", key);
            reply.addProperty("VideoVisitKey", key);
        }
        reply.addProperty("Status", canJoin ? 1 : 0);
        reply.addProperty("CanJoinVideoVisit", canJoin);
        reply.addProperty("CannotJoinReason", canJoin ? 0 : 1);
        call.xml(Call.toXml("InitializeResponse", reply));
    }

    /** Records the patient's connection state (1 joined, 2 hung up, 3 waiting room) for the open session. */
    private void videoStatus(Call call) throws Exception {
        JsonObject visit = visitOf(call, "Dat");
        if (visit == null) {
            return;
        }
        Element request = request(call);
        if (!String.valueOf(text(request, "VideoVisitKey")).equals(DataStore.str(visit, "VideoVisitKey"))) {
            call.text(409, "No open video session " + text(request, "VideoVisitKey"));
            return;
        }
        visit.addProperty("PatientConnection", text(request, "ConnectionStatus"));
        call.xml("<string>" + (DataStore.bool(visit, "ProviderConnected") ? "1" : "3") + "</string>");
    }

    private void providerStatus(Call call) throws Exception {
        JsonObject visit = visitOf(call, "CSN");
        if (visit != null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("IsProviderConnected", DataStore.bool(visit, "ProviderConnected"));
            call.xml(Call.toXml("GetProviderStatusResponse", reply));
        }
    }

    // endregion

    // region model

    /** The patient's visits, upcoming (not cancelled, soonest first) or past (latest first). */
    private List<JsonObject> visits(Call call, JsonObject patient, boolean upcoming) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("Appointments")) {
            JsonObject visit = element.getAsJsonObject();
            boolean isUpcoming = start(visit).isAfter(ZonedDateTime.now());
            if (DataStore.str(patient, "ID").equals(DataStore.str(visit, "PatientID")) && isUpcoming == upcoming
                    && !(upcoming && DataStore.bool(visit, "Canceled"))) {
                found.add(visit);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(LibraryVisitsEndpoints::start);
        found.sort(upcoming ? byStart : byStart.reversed());
        List<JsonObject> appointments = new ArrayList<>();
        found.forEach(v -> appointments.add(appointment(call, v)));
        return appointments;
    }

    /** A visit as the library's Appointment reads it. */
    static JsonObject appointment(Call call, JsonObject visit) {
        JsonObject a = new JsonObject();
        a.add("CSN", visit.get("CSN"));
        a.add("DAT", visit.get("DAT"));
        a.addProperty("DateTime", ISO.format(start(visit)));
        a.add("DurationMinutes", visit.get("Minutes"));
        a.addProperty("CanDisplayDuration", true);
        a.add("VisitType", visit.get("VisitType"));
        JsonObject provider = new JsonObject();
        provider.add("ID", visit.get("ProviderID"));
        provider.add("Name", visit.get("Provider"));
        a.add("PrimaryProvider", provider);
        JsonObject department = new JsonObject();
        department.add("ID", visit.get("DepartmentID"));
        department.add("Name", visit.get("Department"));
        department.add("Phone", visit.get("Phone"));
        if (visit.has("Latitude")) {
            department.add("Latitude", visit.get("Latitude"));
            department.add("Longitude", visit.get("Longitude"));
        }
        a.add("PrimaryDepartment", department);
        a.add("orgInfo", organization(call));
        a.addProperty("IsTelemedicine", DataStore.bool(visit, "Telemedicine"));
        a.addProperty("CanJoinVideoVisit", DataStore.bool(visit, "Telemedicine") && !DataStore.bool(visit, "Canceled"));
        for (String fdi : new String[] {"FdiID", "WaitingRoomFdiID"}) {
            if (visit.has(fdi)) {
                a.add(fdi, visit.get(fdi));
            }
        }
        a.addProperty("IsCanceled", DataStore.bool(visit, "Canceled"));
        a.addProperty("CancelDirectAllowed", DataStore.bool(visit, "CancelDirect") && !DataStore.bool(visit, "Canceled"));
        a.addProperty("CancelRequestAllowed", DataStore.bool(visit, "CancelRequest") && !DataStore.bool(visit, "CancelRequestSent"));
        a.addProperty("CancelRequestSent", DataStore.bool(visit, "CancelRequestSent"));
        a.addProperty("ConfirmStatus", visit.has("ConfirmStatus") ? DataStore.str(visit, "ConfirmStatus") : "2");
        if (visit.has("Instructions")) {
            a.add("PatientInstruction", visit.get("Instructions"));
        }
        if (visit.has("Copay")) {
            JsonObject copay = new JsonObject();
            copay.add("AmountDue", visit.get("Copay"));
            copay.addProperty("AmountPaid", "0.00");
            a.add("Copay", copay);
        }
        return a;
    }

    private static JsonObject organization(Call call) {
        JsonObject org = new JsonObject();
        org.add("OrganizationID", call.org.get("OrgID"));
        org.add("OrganizationName", call.org.get("Name"));
        org.addProperty("IsExternal", false);
        return org;
    }

    private static ZonedDateTime start(JsonObject visit) {
        return at(visit.get("Days").getAsInt(), DataStore.str(visit, "Time"));
    }

    private static ZonedDateTime at(int days, String time) {
        return LocalDate.now().plusDays(days).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault());
    }

    // endregion

    // region requests

    /** The signed-in user's own patient record; answers 401 and gives null when not signed in. */
    private JsonObject patient(Call call) {
        Sessions.Session session = session(call);
        JsonObject patient = session == null || session.org() != call.org ? null
                : call.data.find("patients", "ID", DataStore.str(session.user(), "AccountID"));
        if (patient == null) {
            call.text(401, "Not signed in");
        }
        return patient;
    }

    /** The session of the call, also from a "username:ticket:method" ticket. */
    private Sessions.Session session(Call call) {
        Sessions.Session session = sessions.of(call);
        String authorization = call.header("Authorization");
        if (session == null && authorization != null) {
            String[] parts = authorization.trim().substring(authorization.trim().lastIndexOf(' ') + 1).split(":");
            session = parts.length == 3 ? sessions.find(parts[1]) : null;
        }
        return session;
    }

    /** The patient's visit named by the request element tag (a CSN or a DAT); answers 404 if none. */
    private JsonObject visitOf(Call call, String tag) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return null;
        }
        String id = text(request(call), tag);
        JsonObject visit = visit(call, id);
        if (visit == null || !DataStore.str(patient, "ID").equals(DataStore.str(visit, "PatientID"))) {
            call.text(404, "No visit " + id);
            return null;
        }
        return visit;
    }

    /** The visit whose CSN or DAT is id. */
    private static JsonObject visit(Call call, String id) {
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("Appointments")) {
            JsonObject visit = element.getAsJsonObject();
            if (id != null && (id.equals(DataStore.str(visit, "CSN")) || id.equals(DataStore.str(visit, "DAT")))) {
                return visit;
            }
        }
        return null;
    }

    static Element request(Call call) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(call.body().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    static String text(Element parent, String tag) {
        NodeList found = parent.getElementsByTagName(tag);
        return found.getLength() > 0 ? found.item(0).getTextContent() : null;
    }

    /** A list element: each item under the given item name. */
    static JsonObject wrap(String itemName, Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject list = new JsonObject();
        list.add(itemName, array);
        return list;
    }

    private static JsonArray values(JsonObject object, String member) {
        return object.has(member) ? object.getAsJsonArray(member) : new JsonArray();
    }

    // endregion
}
