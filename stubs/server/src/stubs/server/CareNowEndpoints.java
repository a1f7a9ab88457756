package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stands in for the organisation's REST API calls of the Care Now tab, virtual care and feedback
 * (MohServiceApi): the app's feedback, the FAQ, the urgent-care reason-for-visit search and the
 * urgent-care video visit times. Data: carenow.json (Faq, ReasonGroups, VideoVisit); posted
 * feedback is kept in the list "feedback".
 */
public final class CareNowEndpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("POST", "/Information/FeedbackService.svc/rest/submit", this::submitFeedback);
        router.root("GET", "/Information/FAQService.svc/rest/GetFAQ", this::faq);
        router.root("POST", "/Appointments/AppointmentsService.svc/rest/SearchUrgentCareReasonForVisit", this::searchReasons);
        router.root("POST", "/Appointments/AppointmentsService.svc/rest/GetUrgentCareVideoVisitAppointments", this::videoVisitTimes);
    }

    /** Keeps the feedback; a blank one is refused. */
    private void submitFeedback(Call call) throws Exception {
        JsonObject request = call.json();
        String text = Call.field(request, "feedback");
        boolean kept = text != null && !text.isBlank();
        if (kept) {
            call.data.list("feedback").add(request);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("submitResult", kept);
        call.json(reply);
    }

    private void faq(Call call) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("categories", call.data.object("carenow").get("Faq"));
        call.json(reply);
    }

    /** The groups whose name, or one of whose conditions' names, contains the search text (all for an empty one). */
    private void searchReasons(Call call) throws Exception {
        String search = String.valueOf(Call.field(call.json(), "Search")).toLowerCase();
        JsonArray groups = new JsonArray();
        for (JsonElement element : call.data.object("carenow").getAsJsonArray("ReasonGroups")) {
            JsonObject group = element.getAsJsonObject();
            boolean match = search.equals("null") || search.isBlank() || DataStore.str(group, "DisplayName").toLowerCase().contains(search);
            for (JsonElement condition : group.getAsJsonArray("Conditions")) {
                match |= DataStore.str(condition.getAsJsonObject(), "DisplayName").toLowerCase().contains(search);
            }
            if (match) {
                groups.add(group);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Groups", groups);
        call.json(reply);
    }

    /** The video-visit provider's open times (booked ones left out) for the requested day and the next ones. */
    private void videoVisitTimes(Call call) throws Exception {
        String start = Call.field(call.json(), "startDate");
        LocalDate day = start == null || start.isBlank() ? LocalDate.now() : LocalDate.parse(start.substring(0, 10));
        JsonObject visit = call.data.object("carenow").getAsJsonObject("VideoVisit");
        JsonArray dates = new JsonArray();
        for (int offset = 0; offset < visit.getAsJsonArray("DailyTimes").size(); offset++) {
            JsonArray slots = CareNow3Endpoints.openTimes(call, visit, day.plusDays(offset), null);
            if (!slots.isEmpty()) {
                JsonObject date = new JsonObject();
                date.addProperty("Date", day.plusDays(offset).toString());
                date.add("Times", slots);
                dates.add(date);
            }
        }
        JsonObject location = new JsonObject();
        location.add("DepartmentId", visit.get("DepartmentId"));
        location.add("ProviderId", visit.get("PhysicianId"));
        location.add("Dates", dates);
        JsonArray locations = new JsonArray();
        locations.add(location);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Locations", locations);
        call.json(reply);
    }
}
