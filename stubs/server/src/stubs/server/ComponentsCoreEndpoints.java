package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

/**
 * Stands in for the portal's JSON web-session services that the components' shared web view calls
 * (components root core/mychartweb, GeneratedWebSessionWebServiceAPI): a login token that signs a web view in
 * to the page of a mode, and the direct URL of a mode's page for a web view that is signed in already.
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
