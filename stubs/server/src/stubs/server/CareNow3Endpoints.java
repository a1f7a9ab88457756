package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Stands in for the organisation's REST API calls of the urgent-care guest booking (MohServiceApi):
 * a facility's open times (GetAvailableAppointmentTimes) and the booking of one of them for a new
 * or an existing patient (also the video visits of carenow.json's VideoVisit). Data: carenow3.json (Schedules: per physician, its department, visit
 * types and the times of each day, DailyTimes, taken in turn by the day's number); booked times are kept in the list
 * "carenow3Bookings" and are no longer offered. A day ahead has its DailyTimes; the day on which it is first asked
 * for keeps those still ahead of that moment and has as many as the others, the rest laid out evenly up to midnight
 * (fixed then, like a visit's MinutesFromNow), so the same-day booking has times at any hour.
 */
public final class CareNow3Endpoints implements Router.Area {
    private static final DateTimeFormatter HH_MM_SS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private final Sessions sessions;

    public CareNow3Endpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        String base = "/Appointments/AppointmentsService.svc/rest/";
        router.root("POST", base + "GetAvailableAppointmentTimes", this::availableTimes);
        router.root("POST", base + "ScheduleUrgentCareVideoVisitAppointmentForNewPatient", call -> book(call, false));
        router.root("POST", base + "ScheduleUrgentCareVideoVisitAppointmentForExistingPatient", call -> book(call, true));
    }

    private static String text(JsonObject object, String field) {
        String value = DataStore.str(object, field);
        return value == null ? "" : value;
    }

    /** The physician's schedule offering the visit type (any, when none is asked), or null; carenow.json's VideoVisit is the video provider's. */
    private static JsonObject schedule(Call call, String physicianId, String visitTypeId) {
        JsonArray schedules = new JsonArray();
        schedules.addAll(call.data.object("carenow3").getAsJsonArray("Schedules"));
        schedules.add(call.data.object("carenow").getAsJsonObject("VideoVisit"));
        for (JsonElement element : schedules) {
            JsonObject schedule = element.getAsJsonObject();
            if (text(schedule, "PhysicianId").equals(physicianId) && (visitTypeId == null
                    || visitTypeId.isEmpty() || schedule.getAsJsonArray("VisitTypeIds").toString().contains("\"" + visitTypeId + "\""))) {
                return schedule;
            }
        }
        return null;
    }

    /** The schedule's times of the day that are not booked yet, nor past. */
    static JsonArray openTimes(Call call, JsonObject schedule, LocalDate day, String visitTypeId) {
        JsonArray days = schedule.getAsJsonArray("DailyTimes");
        JsonArray slots = new JsonArray();
        for (JsonElement time : times(schedule, day, days.get((int) (day.toEpochDay() % days.size())).getAsJsonArray())) {
            boolean past = !LocalDateTime.of(day, LocalTime.parse(time.getAsString())).isAfter(LocalDateTime.now())
                    && !schedule.getAsJsonObject("FirstAsked").has(day.toString());
            if (!past && booked(call, schedule, day.toString(), time.getAsString()) == null) {
                JsonObject slot = new JsonObject();
                slot.addProperty("Time", time.getAsString());
                slot.add("DepartmentId", schedule.get("DepartmentId"));
                slot.add("RoomId", schedule.get("PhysicianId"));
                slot.add("Duration", schedule.get("Duration"));
                slot.addProperty("VisitTypeId", Integer.parseInt(visitTypeId == null || visitTypeId.isEmpty()
                        ? schedule.getAsJsonArray("VisitTypeIds").get(0).getAsString() : visitTypeId));
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * The day's times: DailyTimes' own for a day ahead; the day first asked for today (kept in FirstAsked) keeps
     * those still ahead of that moment and makes up the rest evenly between the last of them and midnight; they
     * stay open through the day.
     */
    private static JsonArray times(JsonObject schedule, LocalDate day, JsonArray daily) {
        synchronized (schedule) {
            if (!schedule.has("FirstAsked")) {
                schedule.add("FirstAsked", new JsonObject());
            }
            JsonObject firstAsked = schedule.getAsJsonObject("FirstAsked");
            if (day.equals(LocalDate.now()) && !firstAsked.has(day.toString())) {
                firstAsked.addProperty(day.toString(), LocalTime.now().format(HH_MM_SS));
            }
            if (!firstAsked.has(day.toString())) {
                return daily;
            }
            LocalDateTime from = LocalDateTime.of(day, LocalTime.parse(DataStore.str(firstAsked, day.toString())));
            JsonArray times = new JsonArray();
            for (JsonElement time : daily) {
                if (LocalDateTime.of(day, LocalTime.parse(time.getAsString())).isAfter(from)) {
                    times.add(time);
                    from = LocalDateTime.of(day, LocalTime.parse(time.getAsString()));
                }
            }
            long step = Duration.between(from, day.plusDays(1).atStartOfDay()).getSeconds() / (daily.size() - times.size() + 1);
            for (int i = 1, missing = daily.size() - times.size(); i <= missing; i++) {
                LocalTime time = from.plusSeconds(step * i).toLocalTime();
                times.add((step < 60 ? time : time.truncatedTo(ChronoUnit.MINUTES)).format(HH_MM_SS));
            }
            return times;
        }
    }

    private static JsonObject booked(Call call, JsonObject schedule, String date, String time) {
        for (JsonElement element : call.data.list("carenow3Bookings")) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("appointmentInfo");
            if (text(element.getAsJsonObject(), "physicianId").equals(text(schedule, "PhysicianId"))
                    && text(info, "date").equals(date) && text(info, "time").equals(time)) {
                return info;
            }
        }
        return null;
    }

    /** Each day from startDate to endDate (at most two weeks) with the open times of the physician's schedule. */
    private void availableTimes(Call call) throws Exception {
        JsonObject request = call.json();
        String visitTypeId = Call.field(request, "visitTypeId");
        JsonObject schedule = schedule(call, String.valueOf(Call.field(request, "physicianId")), visitTypeId);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", schedule != null);
        // No error is a null ErrorMessage: the doctor's profile reads any message as a failure, the urgent care screens need the member.
        reply.addProperty("ErrorMessage", schedule == null ? "No schedule for this physician and visit type" : null);
        JsonArray dates = new JsonArray();
        if (schedule != null) {
            LocalDate start = LocalDate.parse(Call.field(request, "startDate").substring(0, 10));
            String end = Call.field(request, "endDate");
            LocalDate last = end == null || end.isBlank() ? start : LocalDate.parse(end.substring(0, 10));
            for (LocalDate day = start; !day.isAfter(last) && day.isBefore(start.plusDays(14)); day = day.plusDays(1)) {
                JsonArray times = openTimes(call, schedule, day, visitTypeId);
                if (!times.isEmpty()) {
                    JsonObject date = new JsonObject();
                    date.addProperty("Date", day.toString());
                    date.add("Times", times);
                    dates.add(date);
                }
            }
        }
        reply.add("Dates", dates);
        call.send(200, "application/json; charset=utf-8", Call.GSON.newBuilder().serializeNulls().create().toJson(reply));
    }

    /**
     * Books the asked time if the physician's schedule has it open; an existing patient needs the
     * AuthToken of a signed-in API session and its patient id, a new one the patient's name.
     */
    private void book(Call call, boolean existing) throws Exception {
        JsonObject request = call.json();
        JsonObject info = request.getAsJsonObject("appointmentInfo");
        String[] token = String.valueOf(call.header("AuthToken")).split("\\|");
        String error = null;
        if (existing && (token.length != 4 || sessions.find(token[0]) == null || text(request, "patientId").isEmpty())) {
            call.send(401, "application/json", "{\"ErrorMessage\":\"Not signed in\",\"Success\":false}");
            return;
        }
        JsonObject patient = request.has("patientInfo") && request.get("patientInfo").isJsonObject() ? request.getAsJsonObject("patientInfo") : null;
        JsonObject schedule = info == null ? null : schedule(call, text(request, "physicianId"), text(info, "visitTypeId"));
        if (!existing && (patient == null || text(patient, "lastName").isEmpty())) {
            error = "The patient's name is missing";
        } else if (schedule == null || !openTimes(call, schedule, LocalDate.parse(text(info, "date").substring(0, 10)),
                text(info, "visitTypeId")).toString().contains("\"" + text(info, "time") + "\"")) {
            error = "This time is no longer available";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", error == null);
        reply.addProperty("ErrorMessage", error == null ? "" : error);
        if (error == null) {
            info.addProperty("date", text(info, "date").substring(0, 10));
            call.data.list("carenow3Bookings").add(request);
            reply.add("PatientInstructions", schedule.get("Instructions"));
            reply.add("Duration", schedule.get("Duration"));
        }
        call.json(reply);
    }
}
