package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;

/**
 * Stands in for the portal's JSON services that the clinical components call (components root careteam, happeningsoon,
 * mychartnow, medications, problemlist, testresults, infectioncontrol, education, shareeverywhere: their services
 * under core/webservice, ".../*.svc/rest_YEAR/{PatientIndex}/..."). {PatientIndex} is the place of the patient in the
 * app's list: 0 the signed-in user's own record when the user is a patient, then the user's proxy patients.
 * Data: compsb.json, lists whose items name their patient (PatientID); an encounter (ContactSerialNumber) holds its
 * treatment team, medications, problems, schedule and education. Times of the schedule are given in minutes from now.
 * What is posted (hidden providers, education progress, display options) changes the data in memory.
 */
public final class CompsbEndpoints implements Router.Area {
    private static final java.util.regex.Pattern PATIENT_INDEX = java.util.regex.Pattern.compile("\\.svc/rest(?:_\\w+)?/(\\d+)/");
    private final Sessions sessions;

    public CompsbEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/GetProviders", this::providers);
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/UpdateProviderCareTeamStatus", this::updateCareTeamStatus);
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/GetEncounterSpecificProviders", call -> encounterList(call, "Providers", "Providers"));
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/GetEncounterSpecificProviderBioDetails", this::providerBio);
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/GetEncounterSpecificMedications", call -> encounterList(call, "Medications", "Medications"));
        router.portal("POST", "_{ns}/{patientIndex}/ClinicalInfo/GetEncounterSpecificProblemList", call -> encounterList(call, "Problems", "Problems"));
        router.portal("POST", "_{ns}/{patientIndex}/Now/GetCurrentContext", this::currentContext);
        router.portal("POST", "_{ns}/{patientIndex}/Now/GetBadgeCount", this::badgeCount);
        router.portal("POST", "_{ns}/{patientIndex}/EncounterSchedule/GetInpatientSchedule", this::schedule);
        router.portal("POST", "_{ns}/{patientIndex}/EncounterSchedule/{kind}EventDetails", this::eventDetails);
        router.portal("*", "_{ns}/{patientIndex}/TestResults/List", this::testResults);
        router.portal("GET", "/{patientIndex}/testList/*", this::testResults);
        router.portal("POST", "_{ns}/{patientIndex}/ShareEverywhere/GetShareToken", this::shareToken);
        router.portal("POST", "_{ns}/{patientIndex}/Education/GetEducationTitles", this::educationTitles);
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/GetCovidStatus", this::covidStatus);
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/UpdateCovidDisplayOptions", this::covidDisplayOptions);
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/QueryImmunizationRegistry", this::queryRegistry);
        router.portal("POST", "_{ns}/{patientIndex}/Education/UpdateEducationStatus", this::educationStatus);
    }

    // region care team

    /** The patient's care team: hidden providers stay in (the app filters them), external ones only when asked. */
    private void providers(Call call) throws Exception {
        JsonObject request = call.json();
        String patient = patientId(call);
        if (patient == null) {
            return;
        }
        boolean external = DataStore.bool(request, "showExternal");
        JsonArray providers = new JsonArray();
        for (JsonObject provider : items(call, "Providers", patient)) {
            if (external || !provider.getAsJsonArray("orgInfo").get(0).getAsJsonObject().get("IsExternal").getAsBoolean()) {
                providers.add(provider);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Providers", providers);
        call.json(reply);
    }

    private void updateCareTeamStatus(Call call) throws Exception {
        JsonObject request = call.json();
        String patient = patientId(call);
        if (patient == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", false);
        for (JsonObject provider : items(call, "Providers", patient)) {
            if (provider.get("ObjectID").getAsString().equals(DataStore.str(request, "ProviderID"))) {
                provider.addProperty("ProviderCareTeamStatus", DataStore.str(request, "ProviderCareTeamStatus"));
                reply.addProperty("Success", true);
            }
        }
        call.json(reply);
    }

    private void providerBio(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject encounter = encounter(call, request);
        if (encounter == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        for (JsonElement provider : encounter.getAsJsonArray("Providers")) {
            if (provider.getAsJsonObject().get("ObjectID").getAsString().equals(DataStore.str(request, "ProviderID"))) {
                reply.add("Provider", provider);
            }
        }
        call.json(reply);
    }

    // endregion

    // region encounter

    /** A list that the encounter of the request holds, under the reply's member name. */
    private void encounterList(Call call, String list, String member) throws Exception {
        JsonObject encounter = encounter(call, call.json());
        if (encounter == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add(member, encounter.has(list) ? encounter.get(list) : new JsonArray());
        call.json(reply);
    }

    /** The patient's encounter that is going on now (started, not ended), with the features it offers. */
    private void currentContext(Call call) throws Exception {
        String patient = patientId(call);
        if (patient == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        for (JsonObject encounter : items(call, "Encounters", patient)) {
            long now = System.currentTimeMillis();
            long start = minutesFromNow(encounter, "StartInMinutes", now);
            if (start <= now && (!encounter.has("EndInMinutes") || minutesFromNow(encounter, "EndInMinutes", now) > now)) {
                JsonObject summary = new JsonObject();
                for (String field : new String[] {"NowContextID", "ContactSerialNumber", "UniqueContactIdentifier", "DepartmentName",
                        "LocationName", "EncounterReasons", "Features"}) {
                    if (encounter.has(field)) {
                        summary.add(field, encounter.get(field));
                    }
                }
                summary.addProperty("StartInstant", "/Date(" + start + ")/");
                reply.add("Encounter", summary);
                reply.add("OnboardingMessage", encounter.get("OnboardingMessage"));
            }
        }
        call.json(reply);
    }

    /** The count of the named activity's new items in the encounter (events still to come for the schedule). */
    private void badgeCount(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject encounter = encounter(call, request);
        if (encounter == null) {
            return;
        }
        JsonElement counts = encounter.get("BadgeCounts");
        String name = DataStore.str(request, "Name");
        JsonObject reply = new JsonObject();
        reply.addProperty("BadgeCount", counts != null && name != null && counts.getAsJsonObject().has(name)
                ? counts.getAsJsonObject().get(name).getAsInt() : 0);
        call.json(reply);
    }

    /** The encounter's events that overlap the requested window, in time order. */
    private void schedule(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject encounter = encounter(call, request);
        if (encounter == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long from = millis(request.get("Start"), Long.MIN_VALUE);
        long to = millis(request.get("End"), Long.MAX_VALUE);
        java.util.List<JsonObject> events = new java.util.ArrayList<>();
        for (JsonElement item : encounter.has("Schedule") ? encounter.getAsJsonArray("Schedule") : new JsonArray()) {
            JsonObject event = item.getAsJsonObject();
            long start = minutesFromNow(event, "StartInMinutes", now);
            long end = event.has("EndInMinutes") ? minutesFromNow(event, "EndInMinutes", now) : start;
            if (end >= from && start <= to) {
                JsonObject copy = event.deepCopy();
                copy.remove("StartInMinutes");
                copy.remove("EndInMinutes");
                copy.remove("Details");
                copy.addProperty("StartInstant", "/Date(" + start + ")/");
                copy.addProperty("EndInstant", "/Date(" + end + ")/");
                events.add(copy);
            }
        }
        events.sort(java.util.Comparator.comparingLong(e -> millis(e.get("StartInstant"), 0)));
        JsonArray list = new JsonArray();
        events.forEach(list::add);
        JsonObject schedule = new JsonObject();
        schedule.add("Events", list);
        JsonObject reply = new JsonObject();
        reply.add("Schedule", schedule);
        call.json(reply);
    }

    /** The details that the event of the request keeps, as the details call of its kind answers them. */
    private void eventDetails(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject encounter = encounter(call, request);
        if (encounter == null) {
            return;
        }
        for (JsonElement item : encounter.has("Schedule") ? encounter.getAsJsonArray("Schedule") : new JsonArray()) {
            JsonObject event = item.getAsJsonObject();
            if (event.get("EventId").getAsString().equals(DataStore.str(request, "EventID")) && event.has("Details")) {
                call.json(event.get("Details"));
                return;
            }
        }
        call.text(404, "No event " + DataStore.str(request, "EventID"));
    }

    // endregion

    // region test results, share code, education

    /**
     * The patient's results, newest first; for an encounter only its own; external ones only when asked. The older
     * testList form is a GET whose path ends in the next page's link, "(null)" for the first; all come in one page.
     */
    private void testResults(Call call) throws Exception {
        JsonObject request = call.body().isBlank() ? new JsonObject() : call.json();
        String patient = patientId(call);
        if (patient == null) {
            return;
        }
        String csn = DataStore.str(request, "NowEncounterCSN");
        boolean external = DataStore.bool(request, "showExternal");
        java.util.List<JsonObject> results = new java.util.ArrayList<>();
        for (JsonObject result : items(call, "TestResults", patient)) {
            boolean isExternal = result.getAsJsonObject("Organization").get("IsExternal").getAsBoolean();
            if ((csn == null || csn.equals(DataStore.str(result, "EncounterCSN"))) && (external || !isExternal)) {
                JsonObject copy = result.deepCopy();
                copy.remove("PatientID");
                copy.remove("EncounterCSN");
                results.add(copy);
            }
        }
        results.sort((a, b) -> b.get("ResultDate").getAsString().compareTo(a.get("ResultDate").getAsString()));
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.add("TestList", list);
        reply.add("nextLabMap", new JsonArray());
        reply.addProperty("NextLabLink", "");
        call.json(reply);
    }

    /** A new share code for the patient's record, valid for a day, kept with the name of who it is for. */
    private void shareToken(Call call) throws Exception {
        JsonObject request = call.json();
        String patient = patientId(call);
        if (patient == null) {
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
        JsonObject kept = new JsonObject();
        kept.addProperty("PatientID", patient);
        kept.addProperty("Token", token);
        kept.add("AccessorName", request.get("AccessorName"));
        call.data.list("ShareTokens").add(kept);
        JsonObject reply = new JsonObject();
        reply.addProperty("ShareEverywhereToken", token);
        reply.addProperty("Expiration", "/Date(" + (System.currentTimeMillis() + 24 * 3600_000L) + ")/");
        call.json(reply);
    }

    /**
     * The education titles of the encounter of the request, or the patient's own; with a TitleId, that title's book
     * (its pages and their statuses).
     */
    private void educationTitles(Call call) throws Exception {
        JsonObject request = call.json();
        JsonArray titles = educationOf(call, request);
        if (titles == null) {
            return;
        }
        String titleId = DataStore.str(request, "TitleId");
        JsonObject reply = new JsonObject();
        if (titleId == null || titleId.isBlank()) {
            JsonArray list = new JsonArray();
            for (JsonElement title : titles) {
                JsonObject copy = title.getAsJsonObject().deepCopy();
                copy.remove("PatientID");
                copy.remove("Pages");
                list.add(copy);
            }
            reply.add("Titles", list);
        } else {
            for (JsonElement title : titles) {
                if (titleId.equals(DataStore.str(title.getAsJsonObject(), "TitleId"))) {
                    JsonObject book = new JsonObject();
                    book.addProperty("TitleId", titleId);
                    book.add("Pages", title.getAsJsonObject().get("Pages"));
                    book.add("IsCompleted", title.getAsJsonObject().get("IsComplete"));
                    reply.add("Book", book);
                }
            }
        }
        call.json(reply);
    }

    /** Records the posted page statuses (IedId, Status) on the pages of the titles; a title with no unread page is complete. */
    private void educationStatus(Call call) throws Exception {
        JsonObject request = call.json();
        JsonArray titles = educationOf(call, request);
        if (titles == null) {
            return;
        }
        for (JsonElement status : request.has("Statuses") ? request.getAsJsonArray("Statuses") : new JsonArray()) {
            for (JsonElement title : titles) {
                boolean complete = true;
                for (JsonElement page : title.getAsJsonObject().getAsJsonArray("Pages")) {
                    if (DataStore.str(page.getAsJsonObject(), "IedId").equals(DataStore.str(status.getAsJsonObject(), "IedId"))) {
                        page.getAsJsonObject().add("Status", status.getAsJsonObject().get("Status"));
                    }
                    complete &= !"0".equals(DataStore.str(page.getAsJsonObject(), "Status"));
                }
                title.getAsJsonObject().addProperty("IsComplete", complete);
            }
        }
        call.json(new JsonObject());
    }

    /** The titles of the request's encounter (NowEncounterCSN), or the patient's own; null (answered) if neither. */
    private JsonArray educationOf(Call call, JsonObject request) {
        if (request.has("NowEncounterCSN")) {
            JsonObject encounter = encounter(call, request);
            return encounter == null ? null : encounter.has("Education") ? encounter.getAsJsonArray("Education") : new JsonArray();
        }
        String patient = patientId(call);
        if (patient == null) {
            return null;
        }
        JsonArray titles = new JsonArray();
        items(call, "Education", patient).forEach(titles::add);
        return titles;
    }

    /** The patient's infection-control record: vaccines and tests; external ones only when asked. */
    private void covidStatus(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject reply = status.deepCopy();
        reply.remove("PatientID");
        if (!DataStore.bool(request, "LoadExternal")) {
            JsonArray own = new JsonArray();
            for (JsonElement vaccine : reply.getAsJsonArray("AdministeredVaccines")) {
                if (!DataStore.bool(vaccine.getAsJsonObject(), "IsExternal")) {
                    own.add(vaccine);
                }
            }
            reply.add("AdministeredVaccines", own);
        }
        call.json(reply);
    }

    /** Keeps whether the patient hides the quick-access icon. */
    private void covidDisplayOptions(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject options = new JsonObject();
        options.addProperty("HideQuickAccess", DataStore.bool(request, "HideCovidQuickAccess"));
        status.add("CovidDisplayOptions", options);
        call.json(new JsonObject());
    }

    /**
     * Queries the immunization registry: the registry's doses of the patient (RegistryVaccines) join the record, and
     * the query ends with new data or none. Dismissing the banner only hides it.
     */
    private void queryRegistry(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject info = status.has("QueryInfo") ? status.getAsJsonObject("QueryInfo") : new JsonObject();
        if (DataStore.bool(request, "DismissQueryBanner")) {
            info.addProperty("CanShowQueryBanner", false);
        } else {
            JsonArray found = status.has("RegistryVaccines") ? status.getAsJsonArray("RegistryVaccines") : new JsonArray();
            found.forEach(status.getAsJsonArray("AdministeredVaccines")::add);
            status.remove("RegistryVaccines");
            status.addProperty("VaccineDosesAdministered", status.get("VaccineDosesAdministered").getAsInt() + found.size());
            info.addProperty("RegistryQueryStatus", found.isEmpty() ? "3" : "2");
        }
        status.add("QueryInfo", info);
        JsonObject reply = new JsonObject();
        reply.add("QueryInfo", info);
        call.json(reply);
    }

    private JsonObject covidRecord(Call call) {
        String patient = patientId(call);
        if (patient == null) {
            return null;
        }
        java.util.List<JsonObject> found = items(call, "CovidStatus", patient);
        if (found.isEmpty()) {
            call.text(404, "No infection-control record for " + patient);
            return null;
        }
        return found.get(0);
    }

    // endregion

    // region helpers

    /** The account ID of the patient at the path's {PatientIndex} for the session's user; null (answered 401/404) if none. */
    private String patientId(Call call) {
        return patientId(sessions, call);
    }

    /** The same for any area: LibMiscEndpoints reads its patients so too. */
    static String patientId(Sessions sessions, Call call) {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        java.util.List<String> patients = new java.util.ArrayList<>();
        if (call.data.find("patients", "ID", DataStore.str(session.user(), "AccountID")) != null) {
            patients.add(DataStore.str(session.user(), "AccountID"));
        }
        JsonArray proxies = session.user().getAsJsonArray("ProxyPatientIDs");
        for (JsonElement id : proxies == null ? new JsonArray() : proxies) {
            patients.add(id.getAsString());
        }
        java.util.regex.Matcher index = PATIENT_INDEX.matcher(call.path());
        if (!index.find() || Integer.parseInt(index.group(1)) >= patients.size()) {
            call.text(404, "No patient in " + call.path());
            return null;
        }
        return patients.get(Integer.parseInt(index.group(1)));
    }

    /** The patient's encounter named by the request's NowEncounterCSN; null (answered) if none. */
    private JsonObject encounter(Call call, JsonObject request) {
        String patient = patientId(call);
        if (patient == null) {
            return null;
        }
        for (JsonObject encounter : items(call, "Encounters", patient)) {
            if (encounter.get("ContactSerialNumber").getAsString().equals(DataStore.str(request, "NowEncounterCSN"))) {
                return encounter;
            }
        }
        call.text(404, "No encounter " + DataStore.str(request, "NowEncounterCSN"));
        return null;
    }

    private static java.util.List<JsonObject> items(Call call, String list, String patient) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonElement items = call.data.object("compsb").get(list);
        for (JsonElement item : items == null ? new JsonArray() : items.getAsJsonArray()) {
            if (patient.equals(DataStore.str(item.getAsJsonObject(), "PatientID"))) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    private static long minutesFromNow(JsonObject item, String field, long now) {
        return now + item.get(field).getAsLong() * 60_000L;
    }

    /** A date as the app sends it ("/Date(ms)/" or ISO 8601) in milliseconds. */
    private static long millis(JsonElement value, long otherwise) {
        if (value == null || value.isJsonNull()) {
            return otherwise;
        }
        String text = value.getAsString();
        java.util.regex.Matcher ms = java.util.regex.Pattern.compile("\\\\?/Date\\(([+-]?\\d+).*").matcher(text);
        return ms.matches() ? Long.parseLong(ms.group(1)) : Instant.parse(text).toEpochMilli();
    }

    // endregion
}
