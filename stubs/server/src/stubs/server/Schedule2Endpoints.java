package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stands in for the organisation's appointment API that the app's reschedule-from-link flow calls
 * through MohServiceApi: VerifyReschedule (the link's appointment and the patient's date of birth,
 * with a limit of failed tries), GetRescheduleAppointments (the open times of the appointment's
 * provider, department and visit type between two dates, less those booked) and
 * RescheduleAppointment (moves the old appointment to a new open time); and the mammogram flow's
 * GetAllMammoLocations (the locations that offer the asked visit type).
 * Data: schedule2.json, patients.json, locations.json.
 */
public final class Schedule2Endpoints implements Router.Area {
    private static final String API = "/Appointments/AppointmentsService.svc/rest/";

    @Override
    public void register(Router router) {
        router.root("POST", API + "VerifyReschedule", this::verifyReschedule);
        router.root("POST", API + "GetRescheduleAppointments", this::rescheduleTimes);
        router.root("POST", API + "RescheduleAppointment", this::reschedule);
        router.root("POST", API + "GetAllMammoLocations", this::mammogramLocations);
    }

    /** The data; an appointment's Date is its Days from today, fixed at first use. */
    private JsonObject schedule(Call call) {
        JsonObject data = call.data.object("schedule2");
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray("RescheduleAppointments")) {
                if (!e.getAsJsonObject().has("Date")) {
                    e.getAsJsonObject().addProperty("Date", LocalDate.now().plusDays(e.getAsJsonObject().get("Days").getAsInt()).toString());
                }
            }
        }
        return data;
    }

    private JsonObject appointment(Call call, String field, String value) {
        for (JsonElement e : schedule(call).getAsJsonArray("RescheduleAppointments")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void verifyReschedule(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject appointment = appointment(call, "AppointmentUUID", Call.field(request, "AppointmentUUID"));
        JsonObject reply = new JsonObject();
        int tries = appointment == null || !appointment.has("FailedTries") ? 0 : appointment.get("FailedTries").getAsInt();
        if (appointment == null) {
            reply.addProperty("ErrorMessage", "NO_APPOINTMENT_FOUND");
        } else if (tries >= schedule(call).get("VerifyAttemptLimit").getAsInt()) {
            reply.addProperty("ErrorMessage", "VERIFICATION_LIMIT_REACHED");
        } else if (!appointment.get("DateOfBirth").getAsString().equals(Call.field(request, "DateOfBirth"))) {
            appointment.addProperty("FailedTries", tries + 1);
            reply.addProperty("ErrorMessage", "VERIFICATION_FAILED");
        } else {
            reply.add("AppointmentInfo", appointmentInfo(call, appointment));
            reply.add("PatientData", patientData(call, DataStore.str(appointment, "PatientId")));
        }
        reply.addProperty("Success", !reply.has("ErrorMessage"));
        call.json(reply);
    }

    private JsonObject appointmentInfo(Call call, JsonObject appointment) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"AppointmentId", "VisitTypeId", "VisitType", "Date", "Time", "Duration"}) {
            info.add(field, appointment.get(field));
        }
        JsonObject place = call.data.find("locations", "Id", DataStore.str(appointment, "LocationId"));
        JsonObject location = new JsonObject();
        location.addProperty("LocationId", DataStore.str(place, "Id"));
        location.add("Name", place.get("Name"));
        location.add("PhoneNumber", place.get("Phone"));
        location.addProperty("Address", DataStore.str(place, "Address") + ", " + DataStore.str(place, "City") + ", "
                + DataStore.str(place, "State") + " " + DataStore.str(place, "Zip"));
        info.add("Location", location);
        for (JsonElement provider : schedule(call).getAsJsonArray("Providers")) {
            if (DataStore.str(provider.getAsJsonObject(), "ProviderId").equals(DataStore.str(appointment, "ProviderId"))) {
                info.add("Provider", provider);
            }
        }
        return info;
    }

    /** PatientId and the first and last name of the patient's "Last, First" Name. */
    private JsonObject patientData(Call call, String patientId) {
        String[] name = DataStore.str(call.data.find("patients", "ID", patientId), "Name").split(", ", 2);
        JsonObject patient = new JsonObject();
        patient.addProperty("PatientId", patientId);
        patient.addProperty("FirstName", name[1]);
        patient.addProperty("LastName", name[0]);
        return patient;
    }

    /** The open slot rule for a provider, department and visit type; or null. */
    private JsonObject slotRule(Call call, String provider, String department, String visitType) {
        for (JsonElement e : schedule(call).getAsJsonArray("OpenSlots")) {
            JsonObject rule = e.getAsJsonObject();
            if (DataStore.str(rule, "ProviderId").equals(provider) && DataStore.str(rule, "DepartmentId").equals(department)
                    && DataStore.str(rule, "VisitTypeId").equals(visitType)) {
                return rule;
            }
        }
        return null;
    }

    private boolean booked(Call call, String department, String date, String time) {
        for (JsonElement e : schedule(call).getAsJsonArray("RescheduleAppointments")) {
            JsonObject a = e.getAsJsonObject();
            if (department.equals(DataStore.str(a, "LocationId")) && date.equals(DataStore.str(a, "Date"))
                    && time.equals(DataStore.str(a, "Time"))) {
                return true;
            }
        }
        return false;
    }

    /** Each day from start to end on the rule's weekdays, with its times that are not booked. */
    private JsonArray openDates(Call call, JsonObject rule, String department, LocalDate start, LocalDate end) {
        JsonArray dates = new JsonArray();
        for (LocalDate day = start; rule != null && !day.isAfter(end); day = day.plusDays(1)) {
            if (!rule.getAsJsonArray("Weekdays").toString().contains(day.getDayOfWeek().name())) {
                continue;
            }
            JsonArray times = new JsonArray();
            for (JsonElement time : rule.getAsJsonArray("Times")) {
                if (!booked(call, department, day.toString(), time.getAsString())) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("DepartmentId", department);
                    slot.add("Duration", rule.get("Duration"));
                    slot.addProperty("RoomId", "");
                    slot.add("Time", time);
                    slot.add("VisitTypeId", rule.get("VisitTypeId"));
                    times.add(slot);
                }
            }
            if (times.size() > 0) {
                JsonObject date = new JsonObject();
                date.addProperty("Date", day.toString());
                date.add("Times", times);
                dates.add(date);
            }
        }
        return dates;
    }

    private void rescheduleTimes(Call call) throws Exception {
        JsonObject request = call.json();
        String department = Call.field(request, "DepartmentId");
        JsonObject rule = slotRule(call, Call.field(request, "ProviderId"), department, Call.field(request, "VisitTypeId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Dates", openDates(call, rule, department, LocalDate.parse(Call.field(request, "StartDate")),
                LocalDate.parse(Call.field(request, "EndDate"))));
        call.json(reply);
    }

    /** Moves the patient's appointment CancelAppointmentId to the new time when that time is open. */
    private void reschedule(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject next = request.getAsJsonObject("NewAppointmentInfo");
        JsonObject appointment = appointment(call, "AppointmentId", Call.field(request, "CancelAppointmentId"));
        String department = DataStore.str(next, "DepartmentId");
        LocalDate day = LocalDate.parse(DataStore.str(next, "Date"));
        JsonObject rule = slotRule(call, DataStore.str(next, "ProviderId"), department, DataStore.str(next, "VisitTypeId"));
        JsonObject reply = new JsonObject();
        if (appointment == null || !DataStore.str(appointment, "PatientId").equals(Call.field(request, "PatientId"))) {
            reply.addProperty("ErrorMessage", "FAILED_TO_CANCEL");
        } else if (!openDates(call, rule, department, day, day).toString().contains(DataStore.str(next, "Time"))) {
            reply.addProperty("ErrorMessage", "FAILED_TO_SCHEDULE");
        } else {
            appointment.addProperty("Date", day.toString());
            appointment.add("Time", next.get("Time"));
            reply.addProperty("Success", true);
            reply.add("Duration", rule.get("Duration"));
            reply.add("PatientInstructions", rule.get("Instructions"));
        }
        call.json(reply);
    }

    /** The locations.json entries whose mammogram visit types hold the request's VisitTypeId. */
    private void mammogramLocations(Call call) throws Exception {
        String visitType = Call.field(call.json(), "VisitTypeId");
        JsonArray locations = new JsonArray();
        for (JsonElement e : schedule(call).getAsJsonArray("MammogramLocations")) {
            JsonObject offer = e.getAsJsonObject();
            if (!offer.getAsJsonArray("VisitTypeIds").toString().contains("\"" + visitType + "\"")) {
                continue;
            }
            JsonObject place = call.data.find("locations", "Id", DataStore.str(offer, "LocationId"));
            JsonObject location = new JsonObject();
            for (String field : new String[] {"Id", "Name", "Address", "City", "State", "Phone", "Latitude", "Longitude"}) {
                location.add(field, place.get(field));
            }
            location.add("ZipCode", place.get("Zip"));
            location.add("PhotoURL", place.get("PhotoUrl"));
            location.add("InAppScheduling", offer.get("InAppScheduling"));
            String hours = place.getAsJsonArray("StandardHours").toString();
            for (String day : new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
                location.addProperty("Open" + day, hours.contains("\"" + day));
            }
            locations.add(location);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Locations", locations);
        call.json(reply);
    }
}
