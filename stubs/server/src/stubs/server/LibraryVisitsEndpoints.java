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
 * CancelAppointmentActivity, AppointmentServiceProvider, telemedicine/TelemedicineUtil, scheduling/*,
 * location/fragments/AppointmentArrivalCheckInFragment, springboard/FeatureLoader for the visits' features):
 * upcoming and past visits, their details, linked visits and cancel reasons, cancel and cancel request,
 * confirm, the visit requests (JSON), wait-list offers, the visit guide, check-in on arrival, the video visit
 * session and the waiting room page, and native scheduling (reasons, providers, free times, review, booking).
 * The patient is the signed-in user's own record. Visits are dated relative to today (Days and Time, or
 * MinutesFromNow); what is cancelled, confirmed, booked, accepted or checked in is kept in memory.
 * A panel visit's parts (Parts) are its component visits.
 * Data: libvisits.json.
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
        router.portal("POST", "_2017/Visits/PastAppointmentDetails",
                call -> pastDetails(call, visitOf(call, "DAT"), "GetPastAppointmentDetailsResponse"));
        router.portal("GET", "/encounter/{id}", call -> pastDetails(call, ownVisit(call, call.param(1)), "Encounter"));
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
        router.portal("POST", "_2016/Extensibility/GetExtensibleLink", this::featureLink);
        router.portal("GET", "_2017/visits/guide", this::visitGuide);
        router.portal("POST", "_2017/Visits/CheckInAppointment", this::checkIn);
        router.portal("*", "_2022/visits/AuditArrivalEvent", this::auditArrival);
        router.portal("POST", "_2014/Visits/RespondToOffer", this::respondToOffer);
        router.portal("POST", "_2014/Visits/MarkOffersAsViewed", this::markOffersViewed);
        router.portal("POST", "_2014/Visits/AddAppointmentToWaitList", this::waitList);
        router.org("GET", "/visits/waiting-room", this::waitingRoom);
        router.portal("GET", "_2011/scheduling/information", this::schedulingInformation);
        router.portal("GET", "_2011/scheduling/visitTypes/{reason}", this::visitTypes);
        router.portal("GET", "_2011/scheduling/providers/{reason}", this::schedulingProviders);
        router.portal("POST", "_2011/scheduling/slots", this::slots);
        router.portal("POST", "_2011/scheduling/slotReview", this::slotReview);
        router.portal("POST", "_2011/scheduling/post", this::book);
    }

    // region visits

    private void future(Call call, String root) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        LibMoreEndpoints.communityLinks(call, DataStore.str(patient, "ID"));
        reply.add("Appointments", wrap("Appointment", visits(call, patient, true)));
        reply.add("WaitListEntries", wrap("WaitListEntry", waitListEntries(call, patient)));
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

    private void pastDetails(Call call, JsonObject visit, String root) throws Exception {
        if (visit == null) {
            return;
        }
        JsonObject reply = appointment(call, visit);
        reply.add("ReasonsForVisit", wrap("string", values(visit, "ReasonsForVisit")));
        reply.add("Diagnoses", wrap("string", values(visit, "Diagnoses")));
        reply.add("FollowUpInstructions", visit.get("FollowUp"));
        reply.addProperty("IsPastAppointmentAccessible", true);
        call.xml(Call.toXml(root, reply));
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

    /**
     * The page of a visit feature (libvisits.json Features: FDI id to page), for the visit named by
     * the request's CSN context item.
     */
    private void featureLink(Call call) throws Exception {
        Element request = request(call);
        String page = DataStore.str(call.data.object("libvisits").getAsJsonObject("Features"), text(request, "FdiID"));
        String csn = null;
        NodeList items = request.getElementsByTagName("ContextItem");
        for (int i = 0; i < items.getLength(); i++) {
            if ("CSN".equals(text((Element) items.item(i), "Name"))) {
                csn = text((Element) items.item(i), "Value");
            }
        }
        JsonObject visit = ownVisit(call, csn);
        if (visit == null) {
            return;
        }
        if (page == null) {
            call.text(404, "No visit feature " + text(request, "FdiID"));
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Url", call.orgUrl(call.org) + page + "?csn=" + DataStore.str(visit, "CSN"));
        reply.addProperty("LaunchMode", 1);
        // The hosts that the in-app web view may open (the app reads the list as sent)
        JsonObject hosts = new JsonObject();
        hosts.addProperty("string", java.net.URI.create(call.baseUrl()).getHost());
        reply.add("AllowedHosts", hosts);
        call.xml(Call.toXml("GetExtensibleLinkResponse", reply));
    }

    /** The waiting room of a video visit: whether its provider has joined yet. */
    private void waitingRoom(Call call) throws Exception {
        JsonObject visit = visit(call, call.query("csn"));
        if (visit == null || !DataStore.bool(visit, "Telemedicine")) {
            call.html(404, "No video visit", "");
            return;
        }
        String provider = Call.esc(DataStore.str(visit, "Provider"));
        call.html(200, "Waiting room", DataStore.bool(visit, "ProviderConnected")
                ? "<p>" + provider + " has joined.</p>" : "<p>Please wait: " + provider + " will join your visit soon.</p>");
    }

    // endregion

    // region arrival

    /**
     * Checks the patient in for a visit that starts within the next two hours (or began in the last
     * 15 minutes): the visit is arrived and the department's instructions are the next step.
     */
    private void checkIn(Call call) throws Exception {
        JsonObject visit = visitOf(call, "CSN");
        if (visit == null) {
            return;
        }
        ZonedDateTime start = start(visit);
        boolean open = !DataStore.bool(visit, "Canceled") && ZonedDateTime.now().isAfter(start.minusHours(2))
                && ZonedDateTime.now().isBefore(start.plusMinutes(15));
        JsonObject reply = new JsonObject();
        if (open) {
            visit.addProperty("Arrived", true);
            visit.addProperty("ArrivalMechanism", text(request(call), "SelfArrivalMechanism"));
            reply.addProperty("PatientNextStep", 1);
            reply.add("PatientNextStepInstructions", visit.get("ArrivalInstructions"));
        } else {
            reply.addProperty("PatientNextStep", -1);
            reply.addProperty("PatientNextStepInstructions", "Check-in opens two hours before your visit.");
        }
        reply.addProperty("PromptForECheckIn", false);
        call.xml(Call.toXml("CheckInAppointmentResponse", reply));
    }

    /** Keeps the arrival events the app reports (prompted, declined, snoozed, ...) with the user. */
    private void auditArrival(Call call) throws Exception {
        Sessions.Session session = session(call);
        if (session == null) {
            call.text(401, "Not signed in");
            return;
        }
        JsonObject entry = new JsonObject();
        entry.add("User", session.user().get("Username"));
        entry.add("Events", call.json().get("ArrivalEvents"));
        call.data.list("ArrivalEvents").add(entry);
        call.json(new JsonObject());
    }

    // endregion

    // region visit guide

    /**
     * The patient's visit guide, a PDF of the upcoming visits. The first request of a session starts
     * making it (in progress); later ones give it.
     */
    private void visitGuide(Call call) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        Sessions.Session session = session(call);
        if (!session.user().has("VisitGuideSession") || !session.token().equals(DataStore.str(session.user(), "VisitGuideSession"))) {
            session.user().addProperty("VisitGuideSession", session.token());
            reply.addProperty("FileStatus", 2);
        } else {
            List<String> lines = new ArrayList<>(List.of("Visit guide for " + DataStore.str(patient, "Name")));
            for (JsonObject visit : ownUpcoming(call, patient)) {
                lines.add(ISO.format(start(visit)).substring(0, 10) + " " + DataStore.str(visit, "VisitType") + " - " + DataStore.str(visit, "Provider"));
            }
            reply.addProperty("FileStatus", 1);
            reply.addProperty("Data", java.util.Base64.getEncoder().encodeToString(pdf(lines)));
        }
        call.xml(Call.toXml("GetPatientVisitGuideResponse", reply));
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        lines.forEach(line -> text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '"));
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // endregion

    // region wait list

    /** The patient's upcoming visits on the wait list that have offers, with their offers. */
    private List<JsonObject> waitListEntries(Call call, JsonObject patient) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject visit : ownUpcoming(call, patient)) {
            List<JsonObject> offers = new ArrayList<>();
            for (JsonElement element : call.data.object("libvisits").getAsJsonArray("WaitListOffers")) {
                JsonObject offer = element.getAsJsonObject();
                if (DataStore.str(visit, "CSN").equals(DataStore.str(offer, "WaitListCSN"))) {
                    offers.add(offer(call, visit, offer));
                }
            }
            if (!offers.isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.add("CSN", visit.get("CSN"));
                entry.add("CurrentAppointment", waitListAppointment(visit, start(visit)));
                entry.add("LinkedAppointment", nil());
                entry.add("Offers", wrap("Offer", offers));
                entries.add(entry);
            }
        }
        return entries;
    }

    private static JsonObject offer(Call call, JsonObject visit, JsonObject offer) {
        boolean expired = ZonedDateTime.now().isAfter(offerExpiry(offer));
        int status = offer.get("Status").getAsInt() == 0 && expired ? 3 : offer.get("Status").getAsInt();
        JsonObject reply = new JsonObject();
        reply.add("ID", offer.get("ID"));
        reply.addProperty("Status", status);
        reply.addProperty("ExpirationDateTime", ISO.format(offerExpiry(offer)));
        reply.add("Appointment", waitListAppointment(visit, at(offer.get("Days").getAsInt(), DataStore.str(offer, "Time"))));
        return reply;
    }

    private static ZonedDateTime offerExpiry(JsonObject offer) {
        if (!offer.has("Expires")) {
            offer.addProperty("Expires", ZonedDateTime.now().plusHours(offer.get("ExpiresInHours").getAsInt()).toString());
        }
        return ZonedDateTime.parse(DataStore.str(offer, "Expires"));
    }

    private static JsonObject waitListAppointment(JsonObject visit, ZonedDateTime time) {
        JsonObject provider = new JsonObject();
        provider.add("ID", visit.get("ProviderID"));
        provider.add("Name", visit.get("Provider"));
        JsonObject appointment = new JsonObject();
        appointment.addProperty("DateTime", ISO.format(time));
        appointment.add("Subtitle", visit.get("Department"));
        appointment.add("Provider", provider);
        return appointment;
    }

    /** Accepting an active offer moves its visit to the offered time; declining only closes the offer. */
    private void respondToOffer(Call call) throws Exception {
        JsonObject patient = patient(call);
        Element request = request(call);
        Element offerKey = (Element) request.getElementsByTagName("Offer").item(0);
        JsonObject visit = patient == null ? null : ownVisit(call, text(offerKey, "WaitListCSN"));
        if (visit == null) {
            return;
        }
        JsonObject offer = null;
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("WaitListOffers")) {
            if (text(offerKey, "ID").equals(DataStore.str(element.getAsJsonObject(), "ID"))) {
                offer = element.getAsJsonObject();
            }
        }
        boolean accept = Boolean.parseBoolean(text(request, "IsAccept"));
        JsonObject reply = new JsonObject();
        if (offer == null || offer.get("Status").getAsInt() != 0 || ZonedDateTime.now().isAfter(offerExpiry(offer))) {
            reply.addProperty("Status", 0);
            reply.addProperty("OfferStatus", offer == null ? -1 : offer(call, visit, offer).get("Status").getAsInt());
        } else {
            offer.addProperty("Status", accept ? 1 : 2);
            offer.addProperty("Viewed", true);
            if (accept) {
                visit.add("Days", offer.get("Days"));
                visit.add("Time", offer.get("Time"));
                visit.addProperty("OnWaitList", false);
            }
            reply.addProperty("Status", 1);
            reply.addProperty("OfferStatus", accept ? 1 : 2);
            reply.add("Appointment", appointment(call, visit));
        }
        call.xml(Call.toXml("RespondToOfferResponse", reply));
    }

    private void markOffersViewed(Call call) throws Exception {
        if (patient(call) == null) {
            return;
        }
        NodeList keys = request(call).getElementsByTagName("OfferKey");
        for (int i = 0; i < keys.getLength(); i++) {
            for (JsonElement element : call.data.object("libvisits").getAsJsonArray("WaitListOffers")) {
                if (text((Element) keys.item(i), "ID").equals(DataStore.str(element.getAsJsonObject(), "ID"))) {
                    element.getAsJsonObject().addProperty("Viewed", true);
                }
            }
        }
        call.xml("<boolean>true</boolean>");
    }

    /** Puts the patient's visit on the wait list for earlier times (AddRemove 1) or takes it off (2). */
    private void waitList(Call call) throws Exception {
        JsonObject visit = visitOf(call, "CSN");
        if (visit == null) {
            return;
        }
        boolean add = "1".equals(text(request(call), "AddRemove"));
        boolean success = !DataStore.bool(visit, "Canceled") && (add ? DataStore.bool(visit, "CanAddToWaitList") : DataStore.bool(visit, "OnWaitList"));
        if (success) {
            visit.addProperty("OnWaitList", add);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        call.xml(Call.toXml("AddAppointmentToWaitListResponse", reply));
    }

    private List<JsonObject> ownUpcoming(Call call, JsonObject patient) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("Appointments")) {
            JsonObject visit = element.getAsJsonObject();
            if (DataStore.str(patient, "ID").equals(DataStore.str(visit, "PatientID")) && !DataStore.bool(visit, "Canceled")
                    && start(visit).isAfter(ZonedDateTime.now())) {
                found.add(visit);
            }
        }
        return found;
    }

    private static JsonObject nil() {
        JsonObject nil = new JsonObject();
        nil.addProperty("@nil", "true");
        return nil;
    }

    // endregion

    // region scheduling

    private static final DateTimeFormatter SERVER_DATE = DateTimeFormatter.ofPattern("M/d/yyyy", java.util.Locale.US);
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("h:mm:ss a", java.util.Locale.US);

    private void schedulingInformation(Call call) throws Exception {
        if (patient(call) == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        JsonArray reasons = new JsonArray();
        for (JsonElement reason : scheduling(call).getAsJsonArray("Reasons")) {
            reasons.add(category(reason.getAsJsonObject()));
        }
        reply.addProperty("Allowed", reasons.size() > 0);
        reply.add("ReasonsForVisit", wrap("ReasonForVisit", reasons));
        call.xml(Call.toXml("SchedulingInformation", reply));
    }

    /** The visit type booked for a reason, and the days it may be booked on. */
    private void visitTypes(Call call) throws Exception {
        JsonObject reason = reason(call, call.param(1));
        if (reason == null) {
            return;
        }
        JsonArray days = reason.getAsJsonArray("DaysAhead");
        JsonObject type = new JsonObject();
        type.add("ID", reason.get("ID"));
        type.add("Name", reason.get("VisitType"));
        type.addProperty("AllowedStartDate", SERVER_DATE.format(LocalDate.now().plusDays(days.get(0).getAsInt())));
        type.addProperty("AllowedEndDate", SERVER_DATE.format(LocalDate.now().plusDays(days.get(1).getAsInt())));
        type.addProperty("CanSchedule", true);
        JsonObject reply = new JsonObject();
        reply.add("VisitType", type);
        call.xml(Call.toXml("VisitTypeInformation", reply));
    }

    private void schedulingProviders(Call call) throws Exception {
        if (reason(call, call.param(1)) == null) {
            return;
        }
        JsonObject data = scheduling(call);
        JsonArray centers = new JsonArray();
        data.getAsJsonArray("Centers").forEach(c -> centers.add(category(c.getAsJsonObject())));
        JsonArray departments = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("Departments")) {
            JsonObject department = schedulingDepartment(call, DataStore.str(element.getAsJsonObject(), "ID"));
            department.add("Center", category(find(data.getAsJsonArray("Centers"), DataStore.str(element.getAsJsonObject(), "Center"))));
            departments.add(department);
        }
        JsonArray providers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("Providers")) {
            JsonObject provider = schedulingProvider(call, DataStore.str(element.getAsJsonObject(), "ID"));
            provider.add("IsPCP", element.getAsJsonObject().get("IsPCP"));
            provider.add("DepartmentIDs", wrap("string", element.getAsJsonObject().getAsJsonArray("DepartmentIDs")));
            providers.add(provider);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CanSchedule", providers.size() > 0);
        reply.add("Centers", wrap("Center", centers));
        reply.add("SchedulingDepartments", wrap("SchedulingDepartment", departments));
        reply.add("SchedulingProviders", wrap("SchedulingProvider", providers));
        call.xml(Call.toXml("SchedulingProvidersInformation", reply));
    }

    /** The free times of each asked provider and department on each day from StartDate to EndDate. */
    private void slots(Call call) throws Exception {
        if (patient(call) == null) {
            return;
        }
        Element request = request(call);
        LocalDate end = LocalDate.parse(text(request, "EndDate"), SERVER_DATE);
        JsonArray slots = new JsonArray();
        for (LocalDate day = LocalDate.parse(text(request, "StartDate"), SERVER_DATE); !day.isAfter(end); day = day.plusDays(1)) {
            for (JsonElement hour : scheduling(call).getAsJsonArray("Hours")) {
                ZonedDateTime time = day.atTime(LocalTime.parse(hour.getAsString())).atZone(ZoneId.systemDefault());
                NodeList providers = request.getElementsByTagName("SlotRequestProvider");
                for (int i = 0; i < providers.getLength(); i++) {
                    Element provider = (Element) providers.item(i);
                    NodeList departments = provider.getElementsByTagName("SlotDepartment");
                    for (int j = 0; j < departments.getLength(); j++) {
                        String providerId = text(provider, "ProviderID");
                        String departmentId = text((Element) departments.item(j), "ID");
                        if (time.isAfter(ZonedDateTime.now()) && isFree(call, providerId, time)) {
                            slots.add(slot(call, time, providerId, departmentId));
                        }
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Slot", slots);
        call.xml(Call.toXml("Slots", reply));
    }

    private void slotReview(Call call) throws Exception {
        Element request = request(call);
        JsonObject reason = reason(call, text(request, "ReasonForVisitIndex"));
        if (reason == null) {
            return;
        }
        ZonedDateTime time = slotTime(request);
        JsonObject resource = new JsonObject();
        resource.add("Provider", schedulingProvider(call, text(request, "ProviderID")));
        resource.add("Department", schedulingDepartment(call, text(request, "DepartmentID")));
        JsonObject reply = new JsonObject();
        reply.add("ReasonForVisit", category(reason));
        JsonObject type = new JsonObject();
        type.add("ID", reason.get("ID"));
        type.add("Name", reason.get("VisitType"));
        reply.add("VisitType", type);
        reply.addProperty("Date", SERVER_DATE.format(time));
        reply.addProperty("Time", SERVER_TIME.format(time));
        reply.add("Length", reason.get("Minutes"));
        reply.add("Resources", wrap("AppointmentResourceWithDepartmentDetails", List.of(resource)));
        reply.addProperty("CommentsRequired", false);
        if (!isFree(call, text(request, "ProviderID"), time)) {
            reply.addProperty("ErrorCode", "SLOTUNAVAILABLE");
        }
        call.xml(Call.toXml("SlotReviewInformation", reply));
    }

    /** Books the slot for the patient if it is still free: the new visit joins the upcoming ones. */
    private void book(Call call) throws Exception {
        JsonObject patient = patient(call);
        Element request = request(call);
        JsonObject reason = patient == null ? null : reason(call, text(request, "ReasonForVisitIndex"));
        if (reason == null) {
            return;
        }
        ZonedDateTime time = slotTime(request);
        String providerId = text(request, "ProviderID");
        JsonObject reply = new JsonObject();
        if (!isFree(call, providerId, time)) {
            reply.addProperty("Success", false);
            call.xml(Call.toXml("PostAppointmentInformation", reply));
            return;
        }
        JsonArray appointments = call.data.object("libvisits").getAsJsonArray("Appointments");
        String csn = String.valueOf(8001 + appointments.size());
        JsonObject provider = find(scheduling(call).getAsJsonArray("Providers"), providerId);
        JsonObject department = find(scheduling(call).getAsJsonArray("Departments"), text(request, "DepartmentID"));
        JsonObject visit = new JsonObject();
        visit.add("PatientID", patient.get("ID"));
        visit.addProperty("CSN", csn);
        visit.addProperty("DAT", "6" + csn);
        visit.addProperty("Days", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), time.toLocalDate()));
        visit.addProperty("Time", time.toLocalTime().toString());
        visit.add("Minutes", reason.get("Minutes"));
        visit.add("VisitType", reason.get("VisitType"));
        visit.add("ProviderID", provider.get("ID"));
        visit.add("Provider", provider.get("Name"));
        visit.add("DepartmentID", department.get("ID"));
        visit.add("Department", department.get("Name"));
        visit.add("Phone", department.get("Phone"));
        visit.addProperty("CancelDirect", true);
        visit.addProperty("ConfirmStatus", "1");
        visit.addProperty("Comments", text(request, "Comments"));
        appointments.add(visit);
        reply.addProperty("Success", true);
        reply.addProperty("CSN", csn);
        call.xml(Call.toXml("PostAppointmentInformation", reply));
    }

    private static JsonObject slot(Call call, ZonedDateTime time, String providerId, String departmentId) {
        JsonObject resource = new JsonObject();
        resource.add("Provider", schedulingProvider(call, providerId));
        resource.add("Department", schedulingDepartment(call, departmentId));
        JsonObject option = new JsonObject();
        option.addProperty("ProviderID", providerId);
        option.addProperty("DepartmentID", departmentId);
        option.add("Resource", resource);
        JsonObject pool = new JsonObject();
        pool.add("SlotAppointmentPoolOption", option);
        JsonObject appointment = new JsonObject();
        appointment.add("SlotAppointmentPool", pool);
        JsonObject slot = new JsonObject();
        slot.addProperty("Time", SERVER_DATE.format(time) + " " + SERVER_TIME.format(time));
        slot.add("SlotAppointment", appointment);
        return slot;
    }

    /** Whether the provider has no upcoming visit that is not cancelled at that time. */
    private static boolean isFree(Call call, String providerId, ZonedDateTime time) {
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("Appointments")) {
            JsonObject visit = element.getAsJsonObject();
            if (String.valueOf(providerId).equals(DataStore.str(visit, "ProviderID")) && !DataStore.bool(visit, "Canceled")
                    && start(visit).toInstant().equals(time.toInstant())) {
                return false;
            }
        }
        return true;
    }

    private static ZonedDateTime slotTime(Element request) {
        return java.time.LocalDateTime.parse(text(request, "Time"), DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", java.util.Locale.US))
                .atZone(ZoneId.systemDefault());
    }

    private static JsonObject scheduling(Call call) {
        return call.data.object("libvisits").getAsJsonObject("Scheduling");
    }

    /** The reason for visit with this ID; answers 401 or 404 and gives null if none. */
    private JsonObject reason(Call call, String id) {
        if (patient(call) == null) {
            return null;
        }
        JsonObject reason = find(scheduling(call).getAsJsonArray("Reasons"), id);
        if (reason == null) {
            call.text(404, "No reason for visit " + id);
        }
        return reason;
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject category(JsonObject item) {
        JsonObject category = new JsonObject();
        category.add("ID", item.get("ID"));
        category.add("Name", item.get("Name"));
        return category;
    }

    private static JsonObject schedulingProvider(Call call, String id) {
        return category(find(scheduling(call).getAsJsonArray("Providers"), id));
    }

    private static JsonObject schedulingDepartment(Call call, String id) {
        JsonObject department = category(find(scheduling(call).getAsJsonArray("Departments"), id));
        department.add("Phone", find(scheduling(call).getAsJsonArray("Departments"), id).get("Phone"));
        department.add("Address", find(scheduling(call).getAsJsonArray("Departments"), id).get("Address"));
        return department;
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
        a.addProperty("SurgeryTimeOfDay", visit.has("SurgeryTimeOfDay") ? DataStore.str(visit, "SurgeryTimeOfDay") : "");
        JsonObject provider = new JsonObject();
        provider.add("ID", visit.get("ProviderID"));
        provider.add("Name", visit.get("Provider"));
        if (visit.has("ProviderID")) {
            a.add("PrimaryProvider", provider);
        }
        JsonObject department = new JsonObject();
        department.add("ID", visit.get("DepartmentID"));
        department.add("Name", visit.get("Department"));
        department.add("Phone", visit.get("Phone"));
        if (visit.has("Latitude")) {
            department.add("Latitude", visit.get("Latitude"));
            department.add("Longitude", visit.get("Longitude"));
            // Arrival monitoring (LocationUtil) takes a department's place only when it is not open in this flag's sense.
            department.addProperty("IsOpen", false);
            a.addProperty("ArrivalWindowStartDateTime", ISO.format(start(visit).minusHours(2)));
            a.addProperty("ArrivalWindowEndDateTime", ISO.format(start(visit).plusMinutes(15)));
        }
        a.add("PrimaryDepartment", department);
        a.add("orgInfo", organization(call));
        a.addProperty("IsTelemedicine", DataStore.bool(visit, "Telemedicine"));
        if (visit.has("VisitCategory")) {
            a.add("VisitCategory", visit.get("VisitCategory"));
        }
        a.addProperty("CanJoinVideoVisit", DataStore.bool(visit, "Telemedicine") && !DataStore.bool(visit, "Canceled"));
        for (String fdi : new String[] {"FdiID", "WaitingRoomFdiID"}) {
            if (visit.has(fdi)) {
                a.add(fdi, visit.get(fdi));
            }
        }
        a.addProperty("IsCanceled", DataStore.bool(visit, "Canceled"));
        a.addProperty("ArrivalStatus", DataStore.bool(visit, "Arrived") ? 2 : 0);
        a.addProperty("IsOnWaitList", DataStore.bool(visit, "OnWaitList"));
        a.addProperty("CanAddToWaitList", DataStore.bool(visit, "CanAddToWaitList"));
        a.addProperty("IsClinicalInformationAvailable", visit.has("Diagnoses"));
        a.addProperty("CancelDirectAllowed", DataStore.bool(visit, "CancelDirect") && !DataStore.bool(visit, "Canceled"));
        a.addProperty("CancelRequestAllowed", DataStore.bool(visit, "CancelRequest") && !DataStore.bool(visit, "CancelRequestSent"));
        a.addProperty("CancelRequestSent", DataStore.bool(visit, "CancelRequestSent"));
        a.addProperty("CanReschedule", DataStore.bool(visit, "Reschedule"));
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
        if (visit.has("Parts")) {
            List<JsonObject> parts = new ArrayList<>();
            visit.getAsJsonArray("Parts").forEach(part -> parts.add(appointment(call, part.getAsJsonObject())));
            a.add("ComponentAppointments", wrap("Appointment", parts));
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

    /** When the visit starts: Days and Time from today, or MinutesFromNow (fixed at first use). */
    private static ZonedDateTime start(JsonObject visit) {
        if (visit.has("MinutesFromNow")) {
            if (!visit.has("Start")) {
                visit.addProperty("Start", ZonedDateTime.now().plusMinutes(visit.get("MinutesFromNow").getAsInt()).withNano(0).toString());
            }
            return ZonedDateTime.parse(DataStore.str(visit, "Start"));
        }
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
        return ownVisit(call, text(request(call), tag));
    }

    /** The patient's visit whose CSN or DAT is id; answers 401 or 404 and gives null if none. */
    private JsonObject ownVisit(Call call, String id) {
        JsonObject patient = patient(call);
        if (patient == null) {
            return null;
        }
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
