package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Stands in for the organisation's REST API calls of the app's feedback, FAQ and virtual-care
 * screens (MohServiceApi, at this server's root). Data: carenow2.json (faq); posted feedback is
 * kept in memory under "feedback".
 */
public final class CareNow2Endpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("GET", "/Information/FAQService.svc/rest/GetFAQ", this::faq);
        router.root("POST", "/Information/FeedbackService.svc/rest/submit", this::submitFeedback);
        router.root("POST", "/Appointments/AppointmentsService.svc/rest/GetUrgentCareVideoVisitAppointments", this::videoVisitSlots);
    }

    /** The FAQ categories with their questions, in their order. */
    private void faq(Call call) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("categories", call.data.object("carenow2").get("faq"));
        call.json(reply);
    }

    /**
     * The urgent-care video-visit slots of the sent startDate (today when empty): the daily times of
     * each video-visit department that have not yet passed.
     */
    private void videoVisitSlots(Call call) throws Exception {
        String start = Call.field(call.json(), "startDate");
        LocalDate day = start == null || start.isEmpty() ? LocalDate.now() : LocalDate.parse(start);
        JsonArray locations = new JsonArray();
        for (JsonElement element : call.data.object("carenow2").getAsJsonArray("videoVisitDepartments")) {
            JsonObject department = element.getAsJsonObject();
            JsonArray times = new JsonArray();
            for (JsonElement time : department.getAsJsonArray("DailyTimes")) {
                if (day.isAfter(LocalDate.now()) || LocalTime.parse(time.getAsString()).isAfter(LocalTime.now())) {
                    JsonObject slot = new JsonObject();
                    slot.add("DepartmentId", department.get("DepartmentId"));
                    slot.add("Duration", department.get("Duration"));
                    slot.addProperty("RoomId", "");
                    slot.add("Time", time);
                    slot.add("VisitTypeId", department.get("VisitTypeId"));
                    times.add(slot);
                }
            }
            JsonObject date = new JsonObject();
            date.addProperty("Date", day.toString());
            date.add("Times", times);
            JsonArray dates = new JsonArray();
            dates.add(date);
            JsonObject location = new JsonObject();
            location.add("DepartmentId", department.get("DepartmentId"));
            location.add("ProviderId", department.get("ProviderId"));
            location.add("Dates", dates);
            locations.add(location);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Locations", locations);
        call.json(reply);
    }

    /** Keeps the sent feedback; only a non-empty text with its device and version counts. */
    private void submitFeedback(Call call) throws Exception {
        JsonObject request = call.json();
        String text = Call.field(request, "feedback");
        boolean kept = text != null && !text.isBlank() && Call.field(request, "device") != null
                && Call.field(request, "version") != null;
        if (kept) {
            call.data.list("feedback").add(request);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("submitResult", kept);
        call.json(reply);
    }
}
