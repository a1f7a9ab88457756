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
 * The care team's and the COVID-19 status's answers carry the patient's linked organisations in the community link headers (LibMoreEndpoints).
 * What is posted (hidden providers, education progress, display options, confirmed or denied outside COVID-19 doses,
 * the registry query and the outside doses' sync) changes the data in memory.
 */
public final class CompsbEndpoints implements Router.Area {
    private static final java.util.regex.Pattern PATIENT_INDEX = java.util.regex.Pattern.compile("\\.svc/rest(?:_\\w+)?/(\\d+)/");
    private static final int RESULTS_PAGE = 10;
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
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/ReconcileCovidVaccination", this::reconcileVaccination);
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/QueryAndSyncExternalCovidVaccines", this::queryAndSync);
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
        LibMoreEndpoints.communityLinks(call, patient);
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
     * The patient's results, newest first; for an encounter only its own; external ones only when asked; a page of
     * RESULTS_PAGE at a time. The next page's link (the Url of the lab map that the request hands back, or the end of
     * the older testList form's GET path, "(null)" for the first) is the place of the page's first result; the answer
     * gives the next one in its lab map and NextLabLink, empty once nothing more is left.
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
        int from = 0;
        for (JsonElement labMap : request.has("nextLabMaps") ? request.getAsJsonArray("nextLabMaps") : new JsonArray()) {
            String url = DataStore.str(labMap.getAsJsonObject(), "Url");
            from = url == null || url.isEmpty() ? from : Integer.parseInt(url);
        }
        String pathEnd = call.path().substring(call.path().lastIndexOf('/') + 1);
        from = Math.min(results.size(), pathEnd.matches("\\d+") ? Integer.parseInt(pathEnd) : from);
        int to = Math.min(results.size(), from + RESULTS_PAGE);
        JsonArray list = new JsonArray();
        results.subList(from, to).forEach(list::add);
        String next = to < results.size() ? String.valueOf(to) : "";
        JsonObject labMap = new JsonObject();
        labMap.addProperty("Url", next);
        if (to > 0) {
            labMap.add("Organization", results.get(to - 1).get("Organization"));
        }
        JsonArray labMaps = new JsonArray();
        labMaps.add(labMap);
        JsonObject reply = new JsonObject();
        reply.add("TestList", list);
        reply.add("nextLabMap", labMaps);
        reply.addProperty("NextLabLink", next);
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
        LibMoreEndpoints.communityLinks(call, DataStore.str(status, "PatientID"));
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
            info.addProperty("RegistryQueryStatus", joinRegistry(status) == 0 ? "3" : "2");
        }
        status.add("QueryInfo", info);
        JsonObject reply = new JsonObject();
        reply.add("QueryInfo", info);
        call.json(reply);
    }

    /** The registry's doses of the patient (RegistryVaccines) join the record, which is counted anew; how many came. */
    private static int joinRegistry(JsonObject status) {
        JsonArray found = status.has("RegistryVaccines") ? status.getAsJsonArray("RegistryVaccines") : new JsonArray();
        found.forEach(status.getAsJsonArray("AdministeredVaccines")::add);
        status.remove("RegistryVaccines");
        recount(status);
        return found.size();
    }

    /**
     * Queries the registry (UpdateShouldIncludeRegistryQuery: as queryRegistry) and syncs the outside organisations
     * asked for (UpdateShouldIncludeHtgSync, Organizations): the doses that they hold of the patient (OutsideVaccines,
     * each naming its OrganizationID) join the record as outside doses to confirm or deny. The sync ends with new
     * data or none. Dismissing the banner only hides it.
     */
    private void queryAndSync(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject info = status.has("QueryAndSyncInfo") ? status.getAsJsonObject("QueryAndSyncInfo") : new JsonObject();
        if (DataStore.bool(request, "DismissQueryBanner")) {
            info.addProperty("CanShowUpdateBanner", false);
        } else {
            int found = DataStore.bool(request, "UpdateShouldIncludeRegistryQuery") ? joinRegistry(status) : 0;
            JsonArray queried = new JsonArray();
            JsonArray outside = status.has("OutsideVaccines") ? status.getAsJsonArray("OutsideVaccines") : new JsonArray();
            JsonElement asked = request.get("Organizations");
            for (JsonElement org : DataStore.bool(request, "UpdateShouldIncludeHtgSync") && asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
                JsonObject organization = org.getAsJsonObject().deepCopy();
                boolean held = false;
                for (java.util.Iterator<JsonElement> doses = outside.iterator(); doses.hasNext(); ) {
                    JsonObject dose = doses.next().getAsJsonObject();
                    if (java.util.Objects.equals(DataStore.str(dose, "OrganizationID"), DataStore.str(organization, "OrganizationID"))) {
                        dose.addProperty("IsExternal", true);
                        dose.addProperty("IsReconciled", false);
                        dose.addProperty("CanBeReconciled", true);
                        status.getAsJsonArray("AdministeredVaccines").add(dose);
                        doses.remove();
                        held = true;
                        found++;
                    }
                }
                organization.addProperty("HasUnreconciledVaccinations", held);
                queried.add(organization);
            }
            info.add("LastQueriedOrganizations", queried);
            info.addProperty("QueryAndSyncStatus", found == 0 ? "3" : "2");
        }
        status.add("QueryAndSyncInfo", info);
        JsonObject reply = new JsonObject();
        reply.add("QueryAndSyncInfo", info);
        call.json(reply);
    }

    /**
     * Confirms (ReconciledVaccine's Action 46) or denies (47) the outside dose of the record that its URI names: a
     * confirmed one joins the patient's doses (or, where the record can't be reconciled directly, waits for the care
     * team's review), a denied one leaves the record; the status is counted anew. The reply's new status, when asked
     * for (ReloadCovidStatus), shows the dose as just added or discarded.
     */
    private void reconcileVaccination(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject change = request.getAsJsonObject("ReconciledVaccine");
        JsonArray doses = status.getAsJsonArray("AdministeredVaccines");
        int at = -1;
        for (int i = 0; i < doses.size(); i++) {
            JsonObject dose = doses.get(i).getAsJsonObject();
            if (DataStore.bool(dose, "CanBeReconciled") && DataStore.str(dose, "URI") != null && DataStore.str(dose, "URI").equals(DataStore.str(change, "URI"))) {
                at = i;
            }
        }
        String action = DataStore.str(change, "Action");
        JsonObject success = new JsonObject();
        success.addProperty("Success", at >= 0 && ("46".equals(action) || "47".equals(action)));
        JsonObject reply = new JsonObject();
        reply.add("ReconStatus", success);
        if (!success.get("Success").getAsBoolean()) {
            call.json(reply);
            return;
        }
        JsonObject dose = doses.get(at).getAsJsonObject();
        dose.addProperty("CanBeReconciled", false);
        if ("47".equals(action)) {
            doses.remove(at);
        } else if (DataStore.bool(status, "CanReconcileDirectly")) {
            dose.addProperty("IsReconciled", true);
        } else {
            dose.addProperty("HasPendingReconciliation", true);
            status.addProperty("HasPendingPatientUpdate", true);
        }
        recount(status);
        if (DataStore.bool(request, "ReloadCovidStatus")) {
            JsonObject shown = status.deepCopy();
            shown.remove("PatientID");
            JsonObject done = dose.deepCopy();
            done.remove("HasPendingReconciliation");
            done.addProperty("47".equals(action) ? "HasJustBeenDiscarded" : "HasJustBeenAdded", true);
            if ("47".equals(action)) {
                shown.getAsJsonArray("AdministeredVaccines").add(done);
            } else {
                shown.getAsJsonArray("AdministeredVaccines").set(at, done);
            }
            reply.add("NewCovidStatus", shown);
        }
        call.json(reply);
    }

    /**
     * The vaccination status of the record's doses that are reconciled: their count, their numbers in date order, the
     * last one's date, and complete once the required doses are given (an unknown or hidden status stays).
     */
    private static void recount(JsonObject status) {
        java.util.List<JsonObject> given = new java.util.ArrayList<>();
        for (JsonElement dose : status.getAsJsonArray("AdministeredVaccines")) {
            if (DataStore.bool(dose.getAsJsonObject(), "IsReconciled")) {
                given.add(dose.getAsJsonObject());
            }
        }
        given.sort(java.util.Comparator.comparing(dose -> DataStore.str(dose, "AdministrationDate")));
        for (int i = 0; i < given.size(); i++) {
            given.get(i).addProperty("DoseNumber", i + 1);
        }
        status.addProperty("VaccineDosesAdministered", given.size());
        if (!given.isEmpty()) {
            status.add("LastDoseReceivedDate", given.get(given.size() - 1).get("AdministrationDate"));
        }
        if (java.util.List.of("0", "1", "2").contains(DataStore.str(status, "VaccineStatus"))) {
            int required = status.get("VaccineDosesRequired").getAsInt();
            status.addProperty("VaccineStatus", given.size() >= required ? "2" : given.isEmpty() ? "0" : "1");
        }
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
