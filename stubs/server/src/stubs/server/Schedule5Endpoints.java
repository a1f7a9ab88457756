package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stands in for the organisation's API that booking with a doctor calls through MohServiceApi:
 * ScheduleOpenAppointmentForNewPatient (a guest books an open time of the physician with the
 * patient's details), ScheduleOpenAppointmentForExistingPatient (a signed-in account books for one
 * of its patients, by the AuthToken of its session), and Get/SetAppointmentConfirmationPreferences
 * (how the signed-in account wants appointments confirmed). The open times are the physician's
 * schedule in carenow3.json, as GetAvailableAppointmentTimes (CareNow3Endpoints) gives them; a
 * booked time goes into its bookings and is no longer offered. Data: schedule5.json (each
 * account's confirmation preferences).
 */
public final class Schedule5Endpoints implements Router.Area {
    private final Sessions sessions;

    public Schedule5Endpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        String api = "/Appointments/AppointmentsService.svc/rest/";
        router.root("POST", api + "ScheduleOpenAppointmentForNewPatient", call -> book(call, false));
        router.root("POST", api + "ScheduleOpenAppointmentForExistingPatient", call -> book(call, true));
        router.root("GET", "/MOHLogin/PatientService.svc/rest/GetAppointmentConfirmationPreferences", this::preferences);
        router.root("POST", "/MOHLogin/PatientService.svc/rest/SetAppointmentConfirmationPreferences", this::setPreferences);
    }

    /** The session of the call's AuthToken (clientId|time|number|signature); null after answering 401. */
    private Sessions.Session session(Call call) throws Exception {
        Sessions.Session session = sessions.find(String.valueOf(call.header("AuthToken")).split("\\|")[0]);
        if (session == null) {
            call.send(401, "application/json", "{\"ErrorMessage\":\"Not signed in\",\"Success\":false}");
        }
        return session;
    }

    /** Books the physician's open time (date yyyy-MM-dd, time HH:mm:ss) for a guest with a name, or for the account's patient. */
    private void book(Call call, boolean existing) throws Exception {
        JsonObject request = call.json();
        String patient = String.valueOf(Call.field(request, "patientId"));
        if (existing) {
            Sessions.Session session = session(call);
            if (session == null) {
                return;
            }
            if (!(patient.equals(DataStore.str(session.user(), "AccountID"))
                    || String.valueOf(session.user().get("ProxyPatientIDs")).contains("\"" + patient + "\""))) {
                call.send(403, "application/json", "{\"ErrorMessage\":\"Not this account's patient\",\"Success\":false}");
                return;
            }
        }
        JsonObject info = request.has("patientInfo") && request.get("patientInfo").isJsonObject() ? request.getAsJsonObject("patientInfo") : null;
        JsonObject schedule = null;
        for (JsonElement element : call.data.object("carenow3").getAsJsonArray("Schedules")) {
            if (element.getAsJsonObject().get("PhysicianId").getAsString().equals(Call.field(request, "physicianId"))) {
                schedule = element.getAsJsonObject();
            }
        }
        String date = String.valueOf(Call.field(request, "date"));
        String error = null;
        if (!existing && (info == null || String.valueOf(DataStore.str(info, "lastName")).isBlank())) {
            error = "The patient's name is missing";
        } else if (schedule == null || date.length() < 10 || !CareNow3Endpoints.openTimes(call, schedule, LocalDate.parse(date.substring(0, 10)), null)
                .toString().contains("\"" + Call.field(request, "time") + "\"")) {
            error = "This time is no longer available";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", error == null);
        reply.addProperty("ErrorMessage", error == null ? "" : error);
        if (error == null) {
            JsonObject booking = request.deepCopy();
            JsonObject appointment = new JsonObject();
            appointment.addProperty("date", date.substring(0, 10));
            appointment.add("time", request.get("time"));
            booking.add("appointmentInfo", appointment);
            call.data.list("carenow3Bookings").add(booking);
            reply.add("PatientInstructions", schedule.get("Instructions"));
            reply.add("Duration", schedule.get("Duration"));
        }
        call.json(reply);
    }

    /** The account's stored preferences; both off until it sets them. */
    private void preferences(Call call) throws Exception {
        Sessions.Session session = session(call);
        if (session != null) {
            JsonElement stored = call.data.object("schedule5").getAsJsonObject("ConfirmationPreferences")
                    .get(DataStore.str(session.user(), "AccountID"));
            JsonObject reply = new JsonObject();
            reply.addProperty("TextMessagePreferenceEnabled", stored != null && DataStore.bool(stored.getAsJsonObject(), "TextMessagePreferenceEnabled"));
            reply.addProperty("PhonePreferenceEnabled", stored != null && DataStore.bool(stored.getAsJsonObject(), "PhonePreferenceEnabled"));
            call.json(reply);
        }
    }

    private void setPreferences(Call call) throws Exception {
        Sessions.Session session = session(call);
        if (session != null) {
            JsonObject request = call.json();
            JsonObject stored = new JsonObject();
            stored.addProperty("TextMessagePreferenceEnabled", DataStore.bool(request, "TextMessagePreferenceEnabled"));
            stored.addProperty("PhonePreferenceEnabled", DataStore.bool(request, "PhonePreferenceEnabled"));
            call.data.object("schedule5").getAsJsonObject("ConfirmationPreferences").add(DataStore.str(session.user(), "AccountID"), stored);
            call.json(stored);
        }
    }
}
