package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stands in for the organisation's appointment API that booking with a doctor calls through MohServiceApi:
 * GetAvailableAppointmentTimes (the doctor's open times between two dates, by department and visit type when asked,
 * less those booked) and ScheduleOpenAppointmentForNewPatient (books an open time for the patient the request
 * describes). Data: schedule3.json (open-slot rules by doctor of schedule.json and department of locations.json;
 * bookings are kept in memory).
 */
public final class Schedule3Endpoints implements Router.Area {
    private static final String API = "/Appointments/AppointmentsService.svc/rest/";

    @Override
    public void register(Router router) {
        router.root("POST", API + "GetAvailableAppointmentTimes", this::availableTimes);
        router.root("POST", API + "ScheduleOpenAppointmentForNewPatient", this::bookNewPatient);
    }

    private JsonObject schedule(Call call) {
        return call.data.object("schedule3");
    }

    private void availableTimes(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Dates", openDates(call, Call.field(request, "physicianId"), Call.field(request, "departmentId"),
                Call.field(request, "visitTypeId"), LocalDate.parse(Call.field(request, "startDate")),
                LocalDate.parse(Call.field(request, "endDate"))));
        call.json(reply);
    }

    /** Each day from start to end with the doctor's open times that day (of the department and visit type if given). */
    private JsonArray openDates(Call call, String physician, String department, String visitType, LocalDate start, LocalDate end) {
        JsonArray dates = new JsonArray();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            JsonArray times = new JsonArray();
            for (JsonElement e : schedule(call).getAsJsonArray("OpenSlots")) {
                JsonObject rule = e.getAsJsonObject();
                if (!DataStore.str(rule, "PhysicianId").equals(physician)
                        || department != null && !department.isEmpty() && !DataStore.str(rule, "DepartmentId").equals(department)
                        || visitType != null && !visitType.isEmpty() && !DataStore.str(rule, "VisitTypeId").equals(visitType)
                        || !rule.getAsJsonArray("Weekdays").toString().contains(day.getDayOfWeek().name())) {
                    continue;
                }
                for (JsonElement time : rule.getAsJsonArray("Times")) {
                    if (!booked(call, physician, day.toString(), time.getAsString())) {
                        JsonObject slot = new JsonObject();
                        slot.add("DepartmentId", rule.get("DepartmentId"));
                        slot.add("Duration", rule.get("Duration"));
                        slot.addProperty("RoomId", "");
                        slot.add("Time", time);
                        slot.add("VisitTypeId", rule.get("VisitTypeId"));
                        times.add(slot);
                    }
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

    private boolean booked(Call call, String physician, String date, String time) {
        for (JsonElement e : schedule(call).getAsJsonArray("Booked")) {
            JsonObject booking = e.getAsJsonObject();
            if (physician.equals(DataStore.str(booking, "PhysicianId")) && date.equals(DataStore.str(booking, "Date"))
                    && time.equals(DataStore.str(booking, "Time"))) {
                return true;
            }
        }
        return false;
    }

    /** Books the asked time when it is open for the doctor, for the patient of patientInfo. */
    private void bookNewPatient(Call call) throws Exception {
        JsonObject request = call.json();
        String physician = Call.field(request, "physicianId");
        String date = Call.field(request, "date");
        String time = Call.field(request, "time");
        JsonObject patient = request.getAsJsonObject("patientInfo");
        JsonObject reply = new JsonObject();
        JsonArray open = date == null ? new JsonArray() : openDates(call, physician, null, null, LocalDate.parse(date), LocalDate.parse(date));
        JsonObject slot = null;
        for (JsonElement e : open.isEmpty() ? new JsonArray() : open.get(0).getAsJsonObject().getAsJsonArray("Times")) {
            if (DataStore.str(e.getAsJsonObject(), "Time").equals(time)) {
                slot = e.getAsJsonObject();
            }
        }
        if (DataStore.str(patient, "lastName") == null || DataStore.str(patient, "lastName").isEmpty()) {
            reply.addProperty("ErrorMessage", "MISSING_PATIENT_INFO");
        } else if (slot == null) {
            reply.addProperty("ErrorMessage", "FAILED_TO_SCHEDULE");
        } else {
            JsonObject booking = new JsonObject();
            booking.addProperty("PhysicianId", physician);
            booking.addProperty("Date", date);
            booking.addProperty("Time", time);
            booking.add("DepartmentId", slot.get("DepartmentId"));
            booking.add("Patient", patient);
            booking.add("Comment", request.get("comment"));
            schedule(call).getAsJsonArray("Booked").add(booking);
            reply.addProperty("Success", true);
            reply.add("Duration", slot.get("Duration"));
            reply.add("PatientInstructions", schedule(call).get("PatientInstructions"));
        }
        call.json(reply);
    }
}
