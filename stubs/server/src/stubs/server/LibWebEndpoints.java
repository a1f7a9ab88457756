package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for an organisation's web (SAML) sign-in and its logout pages (components root authentication
 * login/activities SAMLLoginActivity and login/utilities SamlSessionManager, library root general/LogoutController):
 * the identity provider's sign-in page at "Authentication/SAML/Login?idp=NAME" posts its form back to itself; a known
 * account of that provider linked to a portal user opens the user's web session (cookie) and goes on to
 * "Authentication/SAML/ShowMobileLoginPage?token=...&amp;username=...", whose token the app's token sign-in takes; an
 * account linked to no portal user goes to "ShowMobileErrorPage" with its status. "Home/Logout" ends the web session and
 * goes on to "default.asp?action=logout"; "Authentication/SAML/Logout" ends the provider's session and goes on to
 * "bye.asp". Also a patient's personal preferences (library root personalize PreferencesService: display name, colour,
 * photo) and a push notification's deep link (library root pushnotifications PushNotificationServiceFactory).
 * Data: libweb.json IdentityProviders (Name, Accounts: Login, Password, Username of users.json), PushNotifications
 * (PushNotificationID, PatientID, DeepLinkURL); patients.json (DisplayName, ColorIndex, Photo as kept).
 */
public final class LibWebEndpoints implements Router.Area {
    private static final String IDP_COOKIE = "StandInIdP";
    private final Sessions sessions;

    public LibWebEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.org("GET", "/Authentication/SAML/Login", call -> samlPage(call, null));
        router.org("POST", "/Authentication/SAML/Login", this::samlLogin);
        router.org("GET", "/Authentication/SAML/ShowMobileLoginPage", call -> call.html(200, "Signed in", ""));
        router.org("GET", "/Authentication/SAML/ShowMobileErrorPage",
                call -> call.html(200, "Sign-in failed", "<p>" + Call.esc(call.query("message")) + "</p>"));
        router.org("GET", "/Home/Logout", this::homeLogout);
        router.org("GET", "/default.asp", call -> call.html(200, "Signed out", ""));
        router.org("GET", "/Authentication/SAML/Logout", this::samlLogout);
        router.org("GET", "/bye.asp", call -> call.html(200, "Signed out of the identity provider", ""));
        router.portal("POST", "_2019/Preferences/SavePersonalPreferences", this::savePersonalPreferences);
        router.portal("POST", "_2019/pushnotification/pushnotificationDetails", this::pushNotificationDetails);
    }

    /** The signed-in user's patients by the app's patient index: the user's own record (when a patient), then proxies. */
    private List<JsonObject> patients(Call call) {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        List<JsonObject> patients = new ArrayList<>();
        JsonObject own = call.data.find("patients", "ID", DataStore.str(session.user(), "AccountID"));
        if (own != null) {
            patients.add(own);
        }
        JsonArray proxies = session.user().getAsJsonArray("ProxyPatientIDs");
        for (JsonElement id : proxies == null ? new JsonArray() : proxies) {
            patients.add(call.data.find("patients", "ID", id.getAsString()));
        }
        return patients;
    }

    /** Keeps each changed patient's display name, colour and photo (components root personalize PersonalPreference). */
    private void savePersonalPreferences(Call call) throws Exception {
        List<JsonObject> patients = patients(call);
        if (patients == null) {
            return;
        }
        JsonObject request = call.json();
        boolean saved = request.has("UpdatedPersonalPreferencesList");
        for (JsonElement element : saved ? request.getAsJsonArray("UpdatedPersonalPreferencesList") : new JsonArray()) {
            JsonObject preference = element.getAsJsonObject();
            int index = preference.has("PatientIndex") ? preference.get("PatientIndex").getAsInt() : -1;
            if (index < 0 || index >= patients.size() || patients.get(index) == null) {
                saved = false;
                continue;
            }
            JsonObject patient = patients.get(index);
            if (preference.has("DisplayName")) {
                patient.add("DisplayName", preference.get("DisplayName"));
            }
            if (preference.has("ColorIndex")) {
                patient.add("ColorIndex", preference.get("ColorIndex"));
            }
            if ("PHOTO_DELETED".equals(DataStore.str(preference, "PhotoStatus"))) {
                patient.remove("Photo");
            } else if (preference.has("Photo") && preference.getAsJsonObject("Photo").has("Data")) {
                JsonArray data = preference.getAsJsonObject("Photo").getAsJsonArray("Data");
                byte[] bytes = new byte[data.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) data.get(i).getAsInt();
                }
                patient.addProperty("Photo", Base64.getEncoder().encodeToString(bytes));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", saved);
        call.json(reply);
    }

    /** The deep link of a push notification sent about one of the user's patients (libweb.json PushNotifications). */
    private void pushNotificationDetails(Call call) throws Exception {
        List<JsonObject> patients = patients(call);
        if (patients == null) {
            return;
        }
        JsonObject found = null;
        String id = DataStore.str(call.json(), "PushNotificationID");
        for (JsonElement element : call.data.object("libweb").getAsJsonArray("PushNotifications")) {
            JsonObject notification = element.getAsJsonObject();
            boolean mine = patients.stream().anyMatch(p -> p != null && DataStore.str(p, "ID").equals(DataStore.str(notification, "PatientID")));
            found = mine && DataStore.str(notification, "PushNotificationID").equals(id) ? notification : found;
        }
        if (found == null) {
            call.text(404, "No push notification " + id);
            return;
        }
        JsonObject details = new JsonObject();
        details.add("PushNotificationID", found.get("PushNotificationID"));
        details.add("FocusWPR", found.get("PatientID"));
        details.add("DeepLinkURL", found.get("DeepLinkURL"));
        JsonObject reply = new JsonObject();
        reply.add("PushNotification", details);
        call.json(reply);
    }

    private static JsonObject provider(Call call, String name) {
        JsonObject found = null;
        for (JsonElement idp : call.data.object("libweb").getAsJsonArray("IdentityProviders")) {
            found = name != null && name.equalsIgnoreCase(DataStore.str(idp.getAsJsonObject(), "Name")) ? idp.getAsJsonObject() : found;
        }
        return found;
    }

    /** The provider's sign-in form, which posts back to this address with the provider's name. */
    private void samlPage(Call call, String error) throws Exception {
        String idp = call.query("idp");
        if (provider(call, idp) == null) {
            redirect(call, "Authentication/SAML/ShowMobileErrorPage?status=INVALID_IDP&message=" + enc("Unknown identity provider"));
            return;
        }
        call.html(error == null ? 200 : 401, "Sign in with " + idp, (error == null ? "" : "<p id=\"error\">" + Call.esc(error) + "</p>")
                + "<form method=\"post\"><input type=\"hidden\" name=\"idp\" value=\"" + Call.esc(idp) + "\">"
                + "<input name=\"login\"><input type=\"password\" name=\"password\"><button type=\"submit\">Sign in</button></form>");
    }

    private void samlLogin(Call call) throws Exception {
        Map<String, String> form = form(call.body());
        JsonObject idp = provider(call, form.get("idp"));
        JsonObject account = null;
        for (JsonElement element : idp == null ? new JsonArray() : idp.getAsJsonArray("Accounts")) {
            JsonObject candidate = element.getAsJsonObject();
            if (DataStore.str(candidate, "Login").equalsIgnoreCase(form.getOrDefault("login", ""))
                    && DataStore.str(candidate, "Password").equals(form.get("password"))) {
                account = candidate;
            }
        }
        if (account == null) {
            samlPage(call, "Wrong login or password");
            return;
        }
        call.setHeader("Set-Cookie", IDP_COOKIE + "=" + DataStore.str(account, "Login") + "; Path=/");
        JsonObject user = sessions.findUser(call.org, DataStore.str(account, "Username"));
        if (user == null) {
            redirect(call, "Authentication/SAML/ShowMobileErrorPage?status=NO_MYCHART_ACCOUNT&samlLoggedIn=" + enc(form.get("idp"))
                    + "&message=" + enc("No account is linked to this login"));
            return;
        }
        Sessions.Session session = sessions.open(user, call.org);
        call.setHeader("Set-Cookie", Sessions.WEB_COOKIE + "=" + session.token() + "; Path=" + DataStore.str(call.org, "Path"));
        redirect(call, "Authentication/SAML/ShowMobileLoginPage?token=" + enc(session.token()) + "&username=" + enc(DataStore.str(user, "Username")));
    }

    /** Ends the portal web session of the cookie. */
    private void homeLogout(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session != null) {
            sessions.close(session.token());
        }
        redirect(call, "default.asp?action=logout");
    }

    /** Ends the identity provider's session (its cookie). */
    private void samlLogout(Call call) throws Exception {
        call.setHeader("Set-Cookie", IDP_COOKIE + "=; Path=/; Max-Age=0");
        redirect(call, "bye.asp");
    }

    private static void redirect(Call call, String orgRelative) throws Exception {
        call.setHeader("Location", call.orgUrl(call.org) + orgRelative);
        call.send(302, "text/plain; charset=utf-8", "");
    }

    private static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }
}
