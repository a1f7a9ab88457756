package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the portal's JSON services that the components' core calls: the web-session services of the shared
 * web view (core/mychartweb, GeneratedWebSessionWebServiceAPI): a login token that signs a web view in to the page of a
 * mode, and the direct URL of a mode's page for a web view that is signed in already; the embedded videos
 * (GetVideoLink, LogVideoView, SetVideoHandled), from components_core.json, with what each user handled and viewed
 * kept on the user; provider photos from the blob store; the inline education link; and the secure audit and
 * feature-use logs, which are kept in memory.
 */
public final class ComponentsCoreEndpoints implements Router.Area {
    private final Sessions sessions;

    public ComponentsCoreEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2019/WebSession/GetLoginTokenForNPP", this::loginToken);
        router.portal("POST", "_2019/{patientIndex}/WebSession/GetLoginToken", this::loginToken);
        router.portal("POST", "_2019/WebSession/GetMyChartUrl", this::myChartUrl);
        router.portal("POST", "_2019/{patientIndex}/WebSession/GetMyChartUrl", this::myChartUrl);
        router.portal("POST", "_2020/{patientIndex}/GetVideoLink", call -> video(call, null));
        router.portal("POST", "_2020/{patientIndex}/LogVideoView", call -> video(call, "ViewedVideos"));
        router.portal("POST", "_2020/{patientIndex}/SetVideoHandled", call -> video(call, "HandledVideos"));
        router.portal("POST", "_2016/{patientIndex}/Shared/GetProviderBlobPhoto", this::providerPhoto);
        router.portal("POST", "_2016/{patientIndex}/Extensibility/GetExtensibleLink", this::educationLink);
        router.portal("POST", "_2019/Utility/logSecureAudit", call -> log(call, "SecureAuditLogs", "Logs"));
        router.portal("POST", "_2022/Utility/logFeatureUse", call -> log(call, "FeatureUseLogs", "SummaryLevelsTargetsAndCounts"));
    }

    /**
     * The named video of the platform, collapsed once the user handled it. With a list name, the video's name is
     * first added to that list on the user (views count each time, a video is handled once).
     */
    private void video(Call call, String userList) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject request = call.json();
        String name = DataStore.str(request, "Name");
        JsonObject video = null;
        for (JsonElement item : call.data.object("components_core").getAsJsonArray("Videos")) {
            JsonObject candidate = item.getAsJsonObject();
            if (candidate.get("Name").getAsString().equals(name) && candidate.get("Platform").getAsString().equalsIgnoreCase(DataStore.str(request, "Platform"))) {
                video = candidate;
            }
        }
        if (video == null) {
            call.text(404, "No video " + name);
            return;
        }
        if (userList != null) {
            JsonArray list = userList(session, userList);
            if (userList.equals("ViewedVideos") || !list.contains(video.get("Name"))) {
                list.add(name);
            }
        }
        JsonObject reply = video.deepCopy();
        reply.remove("Platform");
        reply.addProperty("Collapsed", userList(session, "HandledVideos").contains(video.get("Name")));
        call.json(reply);
    }

    /** The provider's photo from the blob store, base64; an empty answer when there is none. */
    private void providerPhoto(Call call) throws Exception {
        if (signedIn(call) == null) {
            return;
        }
        JsonObject request = call.json();
        String organization = DataStore.str(request, "OrganizationID");
        JsonObject reply = new JsonObject();
        for (JsonElement item : call.data.object("components_core").getAsJsonArray("ProviderPhotos")) {
            JsonObject photo = item.getAsJsonObject();
            if (photo.get("SerID").getAsString().equals(DataStore.str(request, "SerID"))
                    && photo.get("OrganizationID").getAsString().equals(organization == null ? "" : organization)) {
                reply.add("ProviderPhotoBase64", photo.get("PhotoBase64"));
            }
        }
        call.json(reply);
    }

    /**
     * The organisation's education page for the request's education type and context items (each Name=Value in the
     * query), which the inline education view opens in a web view.
     */
    private void educationLink(Call call) throws Exception {
        if (signedIn(call) == null) {
            return;
        }
        JsonObject request = call.json();
        StringBuilder query = new StringBuilder("?type=").append(DataStore.str(request, "InlineEducationType"));
        JsonElement items = request.get("ContextDictionary");
        for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            query.append('&').append(URLEncoder.encode(DataStore.str(item.getAsJsonObject(), "Name"), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(DataStore.str(item.getAsJsonObject(), "Value"), StandardCharsets.UTF_8));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Url", call.orgUrl(call.org) + DataStore.str(call.data.object("components_core"), "EducationPage") + query);
        reply.addProperty("LaunchMode", "Internal");
        JsonArray hosts = new JsonArray();
        hosts.add(URI.create(call.baseUrl()).getHost());
        reply.add("allowedHosts", hosts);
        call.json(reply);
    }

    /** Keeps the posted entries, with the user who sent them, in the named in-memory list. */
    private void log(Call call, String listName, String field) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject entry = new JsonObject();
        entry.add("User", session.user().get("Username"));
        entry.add("Entries", call.json().get(field));
        call.data.list(listName).add(entry);
        call.json(new JsonObject());
    }

    private static JsonArray userList(Sessions.Session session, String name) {
        if (!session.user().has(name)) {
            session.user().add(name, new JsonArray());
        }
        return session.user().getAsJsonArray(name);
    }

    /** A one-time URL that opens the mode's page signed in as the session's user, with the request's parameters. */
    private void loginToken(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject request = call.json();
        JsonObject reply = reply(call, WebPageEndpoints.loginUrl(call, sessions, session, DataStore.str(request, "Mode"), parameters(request)));
        reply.addProperty("IsSSOPost", false);
        call.json(reply);
    }

    /** The URL of the mode's page in the organisation, which a web view with the session's cookie may open. */
    private void myChartUrl(Call call) throws Exception {
        if (signedIn(call) == null) {
            return;
        }
        String mode = DataStore.str(call.json(), "Mode");
        call.json(reply(call, call.orgUrl(call.org) + (mode == null ? "" : mode)));
    }

    private Sessions.Session signedIn(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        return session;
    }

    private static JsonObject reply(Call call, String url) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RedirectURL", url);
        JsonArray hosts = new JsonArray();
        hosts.add(URI.create(call.baseUrl()).getHost());
        reply.add("AllowedHosts", hosts);
        reply.addProperty("LaunchOutsideApp", false);
        return reply;
    }

    /** The request's Parameters list ([{"Name":..,"Value":..}]) as one object. */
    private static JsonObject parameters(JsonObject request) {
        JsonObject parameters = new JsonObject();
        JsonElement list = request.get("Parameters");
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject pair = item.getAsJsonObject();
                parameters.addProperty(DataStore.str(pair, "Name"), DataStore.str(pair, "Value"));
            }
        }
        return parameters;
    }
}
