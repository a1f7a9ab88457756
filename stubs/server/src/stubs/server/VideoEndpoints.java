package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the organisation's REST API calls of the Home dashboard's portal cards (MohServiceApi, called by
 * login/repository/PatientDataRepository): a patient's scheduled appointments (GetScheduledAppointments) and unread
 * messages (GetUnreadMessages), for a session opened by PortalApiEndpoints' LoginWeb (the AuthToken's first field is
 * its ClientId) and one of its patients. It reads the portal's own records: libvisits.json's Appointments (upcoming,
 * soonest first; Telemedicine ones are telehealth; the eCheck-in state from the patient's ECHECKIN feature and
 * whether the visit was checked in) and librecord.json's messages (the inbox's unread ones). Also the app's
 * configuration for a platform (GetConfiguration: Home's alert banner and tile, the schedule's mammogram tile, the
 * biometric promotion and the schedule's login prompt), from video.json's Configuration.
 */
public final class VideoEndpoints implements Router.Area {
    private final Sessions sessions;

    public VideoEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.root("POST", "/Appointments/AppointmentsService.svc/rest/GetScheduledAppointments", this::appointments);
        router.root("POST", "/MOHLogin/PatientService.svc/rest/GetUnreadMessages", this::unreadMessages);
        router.root("POST", "/Information/Configuration.svc/rest/GetConfiguration", this::configuration);
    }

    private void configuration(Call call) throws Exception {
        JsonElement config = call.data.object("video").getAsJsonObject("Configuration").get(Call.field(call.json(), "platform"));
        JsonObject reply = config == null ? new JsonObject() : config.getAsJsonObject().deepCopy();
        reply.addProperty("success", config != null);
        if (config == null) {
            reply.addProperty("error", "No configuration for this platform");
        }
        call.json(reply);
    }

    /** The asked patient's record when the AuthToken's session holds it; otherwise answers and gives null. */
    private JsonObject patient(Call call) throws Exception {
        Sessions.Session session = sessions.find(String.valueOf(call.header("AuthToken")).split("\\|")[0]);
        if (session == null) {
            call.send(401, "application/json", "{\"ErrorMessage\":\"Not signed in\",\"Success\":false}");
            return null;
        }
        String id = Call.field(call.json(), "PatientId");
        JsonElement proxies = session.user().get("ProxyPatientIDs");
        if (id == null || !(id.equals(DataStore.str(session.user(), "AccountID")) || proxies != null && proxies.toString().contains("\"" + id + "\""))) {
            call.json(Call.GSON.fromJson("{\"Success\":false,\"ErrorMessage\":\"No such patient on this account\"}", JsonObject.class));
            return null;
        }
        return call.data.find("patients", "ID", id);
    }

    private void appointments(Call call) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        boolean eCheckIn = patient.getAsJsonArray("Features").toString().contains("\"ECHECKIN\"");
        List<JsonObject> visits = new ArrayList<>();
        for (JsonElement element : call.data.object("libvisits").getAsJsonArray("Appointments")) {
            JsonObject visit = element.getAsJsonObject();
            if (DataStore.str(patient, "ID").equals(DataStore.str(visit, "PatientID")) && !DataStore.bool(visit, "Canceled")
                    && start(visit).isAfter(ZonedDateTime.now())) {
                visits.add(visit);
            }
        }
        visits.sort(Comparator.comparing(VideoEndpoints::start));
        JsonArray appointments = new JsonArray();
        for (JsonObject visit : visits) {
            JsonObject appointment = new JsonObject();
            appointment.add("AppointmentId", visit.get("CSN"));
            appointment.add("VisitType", visit.get("VisitType"));
            appointment.add("ProviderName", visit.get("Provider"));
            appointment.addProperty("Date", start(visit).toLocalDate().toString());
            appointment.addProperty("Time", start(visit).format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            appointment.addProperty("Telehealth", DataStore.bool(visit, "Telemedicine"));
            appointment.addProperty("CheckInStatus", !eCheckIn ? "NotOffered" : DataStore.bool(visit, "Arrived") ? "Completed" : "NotStarted");
            appointments.add(appointment);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Appointments", appointments);
        call.json(reply);
    }

    private void unreadMessages(Call call) throws Exception {
        JsonObject patient = patient(call);
        if (patient == null) {
            return;
        }
        JsonArray messages = new JsonArray();
        for (JsonElement element : call.data.object("librecord").getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (DataStore.str(patient, "ID").equals(DataStore.str(message, "Patient")) && "1".equals(DataStore.str(message, "Folder"))
                    && !DataStore.bool(message, "Read")) {
                JsonObject unread = new JsonObject();
                unread.add("MessageId", message.get("ObjectID"));
                unread.add("Subject", message.get("Subject"));
                unread.add("From", message.getAsJsonObject("From").get("Name"));
                unread.add("Date", message.get("Date"));
                messages.add(unread);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Messages", messages);
        call.json(reply);
    }

    /** When the visit starts, as LibraryVisitsEndpoints has it: Days and Time from today, or its fixed Start. */
    private static ZonedDateTime start(JsonObject visit) {
        if (visit.has("MinutesFromNow")) {
            if (!visit.has("Start")) {
                visit.addProperty("Start", ZonedDateTime.now().plusMinutes(visit.get("MinutesFromNow").getAsInt()).withNano(0).toString());
            }
            return ZonedDateTime.parse(DataStore.str(visit, "Start"));
        }
        return LocalDate.now().plusDays(visit.get("Days").getAsInt()).atTime(LocalTime.parse(DataStore.str(visit, "Time"))).atZone(ZoneId.systemDefault());
    }
}
