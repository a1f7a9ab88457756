package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the organisation's REST API that the app's start chain calls through
 * MohServiceApi (Retrofit, base URL R.string.web_service_base_url, which must be this server's
 * root: the calls mix paths with and without a leading slash). Data: appversion.json, terms.json,
 * promotions.json, locations.json.
 */
public final class OrgApiEndpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("POST", "/Information/AppUpgradeCheckService.svc/rest/checkAppVersionStatus", this::checkAppVersion);
        router.root("GET", "/Information/TermsAndConditionsService.svc/rest/Retrieve2", this::terms);
        router.root("GET", "/Information/PromotionalContentService.svc/rest/Retrieve", this::promotionalContent);
        router.root("GET", "/Facilities/Locations.svc/rest/GetAllLocationsInfo", this::allLocations);
        router.root("GET", "/Facilities/Locations.svc/rest/FetchWaitTimes", this::waitTimes);
    }

    /** Compares the sent version with the latest and the minimum one of the device's platform. */
    private void checkAppVersion(Call call) throws Exception {
        JsonObject request = call.json();
        String device = Call.field(request, "device");
        String current = Call.field(request, "currentVersion");
        JsonObject platform = device == null ? null : call.data.object("appversion").getAsJsonObject(device);
        JsonObject reply = new JsonObject();
        if (platform == null || current == null) {
            reply.addProperty("Success", false);
            reply.addProperty("errorMessage", "Unknown device or version");
            call.json(reply);
            return;
        }
        String latest = DataStore.str(platform, "Latest");
        String status = compareVersions(current, DataStore.str(platform, "Minimum")) < 0 ? "FORCE UPGRADE"
                : compareVersions(current, latest) < 0 ? "UPGRADE AVAILABLE" : "UP TO DATE";
        JsonObject version = new JsonObject();
        version.addProperty("LibVersion", latest);
        version.addProperty("Status", status);
        reply.addProperty("Success", true);
        reply.add("AppVersion", version);
        call.json(reply);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private void terms(Call call) throws Exception {
        JsonObject terms = call.data.object("terms");
        JsonObject reply = new JsonObject();
        reply.add("Data", terms.get("Html"));
        reply.add("LastUpdated", terms.get("LastUpdated"));
        call.json(reply);
    }

    /** The content whose Expires date (if any) has not passed, in its Order. */
    private void promotionalContent(Call call) throws Exception {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : call.data.list("promotions")) {
            JsonObject item = element.getAsJsonObject();
            String expires = DataStore.str(item, "Expires");
            if (expires == null || !LocalDate.parse(expires).isBefore(LocalDate.now())) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(item -> item.has("Order") ? item.get("Order").getAsInt() : 0));
        JsonArray content = new JsonArray();
        items.forEach(content::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("PromotionalContent", content);
        call.json(reply);
    }

    /** The locations (their wait times come from FetchWaitTimes). */
    private void allLocations(Call call) throws Exception {
        JsonArray facilities = new JsonArray();
        for (JsonElement element : call.data.list("locations")) {
            JsonObject facility = element.getAsJsonObject().deepCopy();
            facility.remove("AverageWaitTime");
            facilities.add(facility);
        }
        JsonObject reply = new JsonObject();
        reply.add("LocationData", facilities);
        reply.addProperty("Success", true);
        call.json(reply);
    }

    /** A bare array of {Id, AverageWaitTime} for the locations that report a wait time. */
    private void waitTimes(Call call) throws Exception {
        JsonArray waits = new JsonArray();
        for (JsonElement element : call.data.list("locations")) {
            JsonObject facility = element.getAsJsonObject();
            if (facility.has("AverageWaitTime")) {
                JsonObject wait = new JsonObject();
                wait.add("Id", facility.get("Id"));
                wait.add("AverageWaitTime", facility.get("AverageWaitTime"));
                waits.add(wait);
            }
        }
        call.json(waits);
    }
}
