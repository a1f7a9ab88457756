package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Stands in for the organisation's appointment API that the app's mammogram booking calls through
 * MohServiceApi: GetAvailableMammoAppointmentTimes (a location's open times of a visit type between two
 * dates), getAvailableMammoApptTimesByLocationAndDate (each location's open times of a visit type on one
 * day), ScheduleOpenMammoForNewPatient (a guest books an open time with the patient's details) and
 * ScheduleOpenMammoForExistingPatient (a signed-in account books for one of its patients, by the
 * AuthToken of its session). Booked times are kept in memory and are no longer open.
 * Data: schedule4.json (the mammogram rooms' weekly slots), locations.json.
 */
public final class Schedule4Endpoints implements Router.Area {
    private static final String API = "/Appointments/AppointmentsService.svc/rest/";
    private final Sessions sessions;
    private final JsonArray booked = new JsonArray();
    /** The days asked for on the day itself: their times stay open through it (a booking sent after its midnight). */
    private final java.util.Set<LocalDate> askedToday = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public Schedule4Endpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.root("POST", API + "GetAvailableMammoAppointmentTimes", this::locationTimes);
        router.root("POST", API + "getAvailableMammoApptTimesByLocationAndDate", this::dayTimes);
        router.root("POST", API + "ScheduleOpenMammoForNewPatient", this::bookNewPatient);
        router.root("POST", API + "ScheduleOpenMammoForExistingPatient", this::bookExistingPatient);
    }

    private static JsonArray slots(Call call) {
        return call.data.object("schedule4").getAsJsonArray("MammogramSlots");
    }

    private static boolean offers(JsonObject slot, String visitType) {
        return slot.getAsJsonArray("VisitTypeIds").toString().contains("\"" + visitType + "\"");
    }

    /** The slot's open times on the day (none on other weekdays), each as the app's Time. */
    private JsonArray openTimes(JsonObject slot, String visitType, LocalDate day) {
        JsonArray times = new JsonArray();
        if (day.equals(LocalDate.now())) {
            askedToday.add(day);
        }
        if (!slot.getAsJsonArray("Weekdays").toString().contains(day.getDayOfWeek().name()) || day.isBefore(LocalDate.now()) && !askedToday.contains(day)) {
            return times;
        }
        for (JsonElement time : slot.getAsJsonArray("Times")) {
            String key = DataStore.str(slot, "DepartmentId") + " " + day + " " + time.getAsString();
            if (!booked.toString().contains("\"" + key + "\"")) {
                JsonObject open = new JsonObject();
                open.add("DepartmentId", slot.get("DepartmentId"));
                open.add("Duration", slot.get("Duration"));
                open.add("RoomId", slot.get("RoomId"));
                open.add("Time", time);
                open.addProperty("VisitTypeId", visitType);
                times.add(open);
            }
        }
        return times;
    }

    /** Each day from startDate to endDate that has open times at the location. */
    private void locationTimes(Call call) throws Exception {
        JsonObject request = call.json();
        String visitType = Call.field(request, "visitTypeId");
        JsonArray dates = new JsonArray();
        for (JsonElement e : slots(call)) {
            JsonObject slot = e.getAsJsonObject();
            if (!DataStore.str(slot, "LocationId").equals(Call.field(request, "locationId")) || !offers(slot, visitType)) {
                continue;
            }
            LocalDate end = LocalDate.parse(Call.field(request, "endDate"));
            for (LocalDate day = LocalDate.parse(Call.field(request, "startDate")); !day.isAfter(end); day = day.plusDays(1)) {
                JsonArray times = openTimes(slot, visitType, day);
                if (times.size() > 0) {
                    JsonObject date = new JsonObject();
                    date.addProperty("Date", day.toString());
                    date.add("Times", times);
                    dates.add(date);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Results", dates);
        call.json(reply);
    }

    /** The locations with open times of the visit type on apptDate (MM-dd-yyyy). */
    private void dayTimes(Call call) throws Exception {
        JsonObject request = call.json();
        String visitType = Call.field(request, "visitTypeId");
        LocalDate day = LocalDate.parse(Call.field(request, "apptDate"), DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        JsonArray locations = new JsonArray();
        for (JsonElement e : slots(call)) {
            JsonObject slot = e.getAsJsonObject();
            JsonArray times = offers(slot, visitType) ? openTimes(slot, visitType, day) : new JsonArray();
            if (times.size() > 0) {
                JsonObject location = new JsonObject();
                location.add("Location", call.data.find("locations", "Id", DataStore.str(slot, "LocationId")).get("Name"));
                location.addProperty("LocationId", DataStore.str(slot, "LocationId"));
                location.add("Times", times);
                locations.add(location);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ErrorMessage", "");
        reply.addProperty("Success", true);
        reply.add("Results", locations);
        call.json(reply);
    }

    /** Books the request's time for the patient when it is open; the answer the confirm screen reads. */
    private void book(Call call, JsonObject request, String patient) throws Exception {
        String department = Call.field(request, "departmentId");
        String visitType = Call.field(request, "visitTypeId");
        LocalDate day = LocalDate.parse(Call.field(request, "date"));
        JsonObject slot = null;
        for (JsonElement e : slots(call)) {
            JsonObject candidate = e.getAsJsonObject();
            if (DataStore.str(candidate, "DepartmentId").equals(department)
                    && DataStore.str(candidate, "RoomId").equals(Call.field(request, "roomId")) && offers(candidate, visitType)) {
                slot = candidate;
            }
        }
        JsonObject reply = new JsonObject();
        if (slot == null || !openTimes(slot, visitType, day).toString().contains("\"" + Call.field(request, "time") + "\"")) {
            reply.addProperty("ErrorMessage", "FAILED_TO_SCHEDULE");
        } else {
            booked.add(department + " " + day + " " + Call.field(request, "time"));
            booked.add(patient);
            reply.addProperty("Success", true);
            reply.add("Duration", slot.get("Duration"));
            reply.add("PatientInstructions", call.data.object("schedule4").get("Instructions"));
        }
        call.json(reply);
    }

    /** A guest's booking: the patient's name, date of birth and a ten-digit phone number are needed. */
    private void bookNewPatient(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject patient = request.getAsJsonObject("patientInfo");
        if (patient == null || blank(patient, "firstName") || blank(patient, "lastName") || blank(patient, "dob")) {
            call.send(400, "application/json", "{\"ErrorMessage\":\"MISSING_PATIENT_INFO\",\"Success\":false}");
        } else if (String.valueOf(DataStore.str(patient, "phoneNumber")).replaceAll("\\D", "").length() != 10) {
            call.json(Call.GSON.fromJson("{\"ErrorMessage\":\"INVALID_NUMBER\",\"Success\":false}", JsonObject.class));
        } else {
            book(call, request, DataStore.str(patient, "lastName") + ", " + DataStore.str(patient, "firstName"));
        }
    }

    private static boolean blank(JsonObject object, String field) {
        String value = DataStore.str(object, field);
        return value == null || value.isBlank();
    }

    /** A signed-in account's booking for patientId, which must be the account's own patient or one of its proxies. */
    private void bookExistingPatient(Call call) throws Exception {
        JsonObject request = call.json();
        Sessions.Session session = sessions.find(String.valueOf(call.header("AuthToken")).split("\\|")[0]);
        String patient = Call.field(request, "patientId");
        if (session == null || !(DataStore.str(session.user(), "AccountID").equals(patient)
                || String.valueOf(session.user().get("ProxyPatientIDs")).contains("\"" + patient + "\""))) {
            call.send(401, "application/json", "{\"ErrorMessage\":\"Not signed in\",\"Success\":false}");
        } else {
            book(call, request, patient);
        }
    }
}
