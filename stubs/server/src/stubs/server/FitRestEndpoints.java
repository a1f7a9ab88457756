package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;


import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the fitness REST service that the library's fitness sync reads (googlefit/GoogleFitRest, reached over
 * HTTPS at StandInServer.FIT_HOST through the SOCKS relay) and for the portal's side that the sync sends to:
 * <ul>
 * <li>POST /oauth2/v4/token: an account's sign-in code (grant_type authorization_code) for a refresh and an access
 * token, or a refresh token (grant_type refresh_token) for a new access token; a known client id only.</li>
 * <li>GET /fitness/v1/users/me/dataSources/{source}/datasets/{startNs-endNs}: the token's account's points of that
 * data source whose end time lies in the range ("point").</li>
 * <li>GET .../dataSources/{source}/dataPointChanges?pageToken=T: its points that ended after T, a time in
 * milliseconds ("insertedDataPoint"), with the next token (now).</li>
 * <li>portal _2014/Flowsheets/AddExternalReadings: readings for one of the signed-in patient's links (libmore.json
 * GoogleFit), recorded in fitrest.json Received; another link answers DISCONNECTED.</li>
 * </ul>
 * Data: fitrest.json: Clients (ClientID), Accounts (Email, Code, Points: DataSource, HoursAgo, Value: [{intVal or
 * fpVal}]), the tokens it hands out (Tokens) and the readings it received (Received).
 */
public final class FitRestEndpoints implements Router.Area {
    private static final String DATA_SOURCES = "/fitness/v1/users/me/dataSources/{source}/";
    private final Sessions sessions;

    public FitRestEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.root("POST", "/oauth2/v4/token", this::token);
        router.root("GET", DATA_SOURCES + "datasets/{range}", call -> points(call, "point"));
        router.root("GET", DATA_SOURCES + "dataPointChanges", call -> points(call, "insertedDataPoint"));
        router.portal("POST", "_2014/Flowsheets/AddExternalReadings", this::addReadings);
    }

    private void token(Call call) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : call.body().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject fit = call.data.object("fitrest");
        if (find(fit.getAsJsonArray("Clients"), "ClientID", form.get("client_id")) == null) {
            call.send(401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        JsonArray tokens = array(fit, "Tokens");
        JsonObject granted = "authorization_code".equals(form.get("grant_type"))
                ? find(fit.getAsJsonArray("Accounts"), "Code", form.get("code"))
                : find(tokens, "RefreshToken", form.get("refresh_token"));
        if (granted == null) {
            call.send(400, "application/json", "{\"error\":\"invalid_grant\"}");
            return;
        }
        JsonObject token = new JsonObject();
        token.addProperty("Email", DataStore.str(granted, "Email"));
        token.addProperty("RefreshToken", granted.has("RefreshToken") ? DataStore.str(granted, "RefreshToken") : UUID.randomUUID().toString());
        token.addProperty("AccessToken", UUID.randomUUID().toString());
        token.addProperty("ExpiresAt", System.currentTimeMillis() + 3600_000L);
        tokens.add(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", DataStore.str(token, "AccessToken"));
        reply.addProperty("expires_in", 3600);
        reply.addProperty("token_type", "Bearer");
        if (!granted.has("RefreshToken")) {
            reply.addProperty("refresh_token", DataStore.str(token, "RefreshToken"));
        }
        call.json(reply);
    }

    /** The token's account's points of the source: in the asked range, or ended after the page token. */
    private void points(Call call, String member) throws Exception {
        JsonObject fit = call.data.object("fitrest");
        String bearer = String.valueOf(call.header("Authorization")).replaceFirst("^Bearer ", "");
        JsonObject token = find(array(fit, "Tokens"), "AccessToken", bearer);
        if (token == null || token.get("ExpiresAt").getAsLong() < System.currentTimeMillis()) {
            call.send(401, "application/json", "{\"error\":\"invalid_token\"}");
            return;
        }
        JsonObject account = find(fit.getAsJsonArray("Accounts"), "Email", DataStore.str(token, "Email"));
        long fromNs;
        long toNs;
        if (member.equals("point")) {
            String[] range = call.param(2).split("-");
            fromNs = Long.parseLong(range[0]);
            toNs = Long.parseLong(range[1]);
        } else {
            fromNs = Long.parseLong(call.query("pageToken")) * 1_000_000L + 1;
            toNs = Long.MAX_VALUE;
        }
        long nowMs = System.currentTimeMillis();
        JsonArray points = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("Points")) {
            JsonObject data = element.getAsJsonObject();
            long endNs = (nowMs - (long) (data.get("HoursAgo").getAsDouble() * 3600_000L)) * 1_000_000L;
            if (call.param(1).equals(DataStore.str(data, "DataSource")) && endNs >= fromNs && endNs <= toNs) {
                JsonObject point = new JsonObject();
                point.addProperty("startTimeNanos", Long.toString(endNs - 60_000_000_000L));
                point.addProperty("endTimeNanos", Long.toString(endNs));
                point.addProperty("dataTypeName", call.param(1).split(":")[1]);
                point.addProperty("originDataSourceId", "raw:" + call.param(1).split(":")[1] + ":standin-device");
                point.add("value", data.get("Value"));
                points.add(point);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("dataSourceId", call.param(1));
        reply.add(member, points);
        if (!member.equals("point")) {
            reply.add("deletedDataPoint", new JsonArray());
            reply.addProperty("nextPageToken", Long.toString(nowMs));
        }
        call.json(reply);
    }

    /** Records the readings of a link of the signed-in patient. */
    private void addReadings(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        Element request = LibraryVisitsEndpoints.request(call);
        String linkId = request.getElementsByTagName("ExternalLinkID").item(0).getTextContent();
        boolean linked = false;
        for (JsonElement entry : call.data.object("libmore").getAsJsonArray("GoogleFit")) {
            if (DataStore.str(session.user(), "AccountID").equals(DataStore.str(entry.getAsJsonObject(), "PatientID"))) {
                linked = find(entry.getAsJsonObject().getAsJsonArray("LinkedDevices"), "LinkID", linkId) != null;
            }
        }
        if (linked) {
            NodeList readings = request.getElementsByTagName("NewFlowsheetReading");
            for (int i = 0; i < readings.getLength(); i++) {
                Element reading = (Element) readings.item(i);
                JsonObject received = new JsonObject();
                received.addProperty("LinkID", linkId);
                received.addProperty("RowDataType", request.getElementsByTagName("RowDataType").item(0).getTextContent());
                received.addProperty("NumericValue", reading.getElementsByTagName("NumericValue").item(0).getTextContent());
                received.addProperty("InstantTaken", reading.getElementsByTagName("InstantTaken").item(0).getTextContent());
                array(call.data.object("fitrest"), "Received").add(received);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", linked ? "SUCCESS" : "DISCONNECTED");
        call.xml(Call.toXml("AddExternalReadingsResponse", reply));
    }

    private static JsonArray array(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            if (value != null && value.equals(DataStore.str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
