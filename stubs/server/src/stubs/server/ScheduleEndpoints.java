package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stands in for the organisation's find-a-doctor services that the schedule tab calls through MohServiceApi
 * (FindADoc/*.svc/rest). Data: schedule.json (doctors, search keywords and conditions, reviews by NPI); a doctor's
 * LocationIds name facilities of locations.json, and so do the EpicLocationIds of a doctor who schedules online (his
 * open times are in carenow3.json's Schedules, at the facility that their DepartmentId names).
 */
public final class ScheduleEndpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("GET", "/FindADoc/DoctorAutocompleteChoices.svc/rest/GetAutocompleteChoices", this::autocompleteChoices);
        router.root("POST", "/FindADoc/DoctorLookup.svc/rest/FindAllDoctors", this::findAllDoctors);
        router.root("POST", "/FindADoc/DoctorLookup.svc/rest/GetDoctorDetails", this::doctorDetails);
        router.root("POST", "/FindADoc/RatingsAndReviews.svc/rest/FetchReviews", this::reviews);
    }

    /** The active doctors' names, their specialties, and the search keywords and conditions. */
    private void autocompleteChoices(Call call) throws Exception {
        JsonArray doctors = new JsonArray();
        Set<String> specialties = new LinkedHashSet<>();
        for (JsonObject doctor : doctors(call)) {
            JsonObject choice = new JsonObject();
            choice.add("id", doctor.get("PhysicianId"));
            choice.add("firstName", doctor.get("FirstName"));
            choice.add("lastName", doctor.get("LastName"));
            choice.add("photo", doctor.get("PhotoUrl"));
            doctors.add(choice);
            doctor.getAsJsonArray("Specialty").forEach(s -> specialties.add(s.getAsString()));
        }
        JsonArray specialtyList = new JsonArray();
        specialties.forEach(name -> {
            JsonObject specialty = new JsonObject();
            specialty.addProperty("name", name);
            specialtyList.add(specialty);
        });
        JsonObject choices = new JsonObject();
        choices.add("doctors", doctors);
        choices.add("specialties", specialtyList);
        choices.add("conditions", call.data.object("schedule").get("conditions"));
        choices.add("keywords", call.data.object("schedule").get("keywords"));
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("choices", choices);
        call.json(reply);
    }

    /** The doctors whose name, specialty or area of expertise contains the search criteria. */
    private void findAllDoctors(Call call) throws Exception {
        String criteria = String.valueOf(Call.field(call.json(), "searchCriteria")).toLowerCase(Locale.US);
        JsonArray found = new JsonArray();
        for (JsonObject doctor : doctors(call)) {
            String text = (doctor.get("FullName") + " " + doctor.get("Specialty") + " " + doctor.get("AreasOfExpertise"))
                    .toLowerCase(Locale.US);
            if (text.contains(criteria)) {
                JsonObject result = withLocations(call, doctor);
                result.add("OverallRating", overall(call, doctor.get("Npi").getAsString()));
                found.add(result);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Doctors", found);
        call.json(reply);
    }

    private void doctorDetails(Call call) throws Exception {
        String id = Call.field(call.json(), "physicianId");
        JsonObject reply = null;
        for (JsonObject doctor : doctors(call)) {
            if (doctor.get("PhysicianId").getAsString().equals(id)) {
                reply = withLocations(call, doctor);
                reply.remove("Hospitals");
                reply.addProperty("Success", true);
            }
        }
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("Success", false);
            reply.addProperty("ErrorMessage", "No doctor " + id);
        }
        call.json(reply);
    }

    /** The doctor's comments, with the overall rating as their average. */
    private void reviews(Call call) throws Exception {
        String npi = Call.field(call.json(), "npi");
        JsonElement comments = call.data.object("schedule").getAsJsonObject("reviews").get(npi);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Comments", comments == null ? new JsonArray() : comments);
        reply.add("OverallRating", overall(call, npi));
        call.json(reply);
    }

    /** The number of the doctor's ratings and their average (the search results sort by them). */
    private static JsonObject overall(Call call, String npi) {
        JsonElement comments = call.data.object("schedule").getAsJsonObject("reviews").get(npi);
        JsonArray list = comments == null ? new JsonArray() : comments.getAsJsonArray();
        double sum = 0;
        for (JsonElement comment : list) {
            sum += comment.getAsJsonObject().get("Rating").getAsDouble();
        }
        JsonObject overall = new JsonObject();
        overall.addProperty("NumberOfRatings", list.size());
        if (list.size() > 0) {
            overall.addProperty("Rating", String.format(Locale.US, "%.1f", sum / list.size()));
        }
        return overall;
    }

    private static Iterable<JsonObject> doctors(Call call) {
        java.util.List<JsonObject> active = new java.util.ArrayList<>();
        for (JsonElement element : call.data.object("schedule").getAsJsonArray("doctors")) {
            if (DataStore.bool(element.getAsJsonObject(), "Active")) {
                active.add(element.getAsJsonObject());
            }
        }
        return active;
    }

    /**
     * A copy of the doctor with Locations made from its facilities in locations.json, and the EpicLocations (the
     * departments where the doctor schedules online, their Epic department the facility's Id) from its EpicLocationIds.
     */
    private static JsonObject withLocations(Call call, JsonObject doctor) {
        JsonObject copy = doctor.deepCopy();
        copy.remove("LocationIds");
        copy.add("Locations", locations(call, doctor.getAsJsonArray("LocationIds")));
        if (doctor.has("EpicLocationIds")) {
            copy.remove("EpicLocationIds");
            copy.add("EpicLocations", locations(call, doctor.getAsJsonArray("EpicLocationIds")));
        }
        return copy;
    }

    private static JsonArray locations(Call call, JsonArray ids) {
        JsonArray locations = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject facility = call.data.find("locations", "Id", id.getAsString());
            JsonObject location = new JsonObject();
            location.add("DepartmentId", facility.get("Id"));
            location.add("EpicDepartmentId", facility.get("Id"));
            location.add("DepartmentName", facility.get("Name"));
            location.addProperty("Address", DataStore.str(facility, "Address") + ", " + DataStore.str(facility, "City"));
            location.add("PhoneNumber", facility.get("Phone"));
            location.addProperty("latitude", DataStore.str(facility, "Latitude"));
            location.addProperty("longitude", DataStore.str(facility, "Longitude"));
            locations.add(location);
        }
        return locations;
    }
}
