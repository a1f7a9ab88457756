package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the organisation's REST API calls of the portal login (app root
 * core/api/moh/MohServiceApi, called by login/repository/LoginRepository and
 * mychartcomponents/patient/PatientDemographicsRepository): LoginWeb checks the portal's user
 * (users.json, the organisation at portal.json's PortalPath) and opens a session whose token is
 * the ClientId, with a GeneratedKey; the later calls send the AuthToken
 * "clientId|time|requestNumber|signature", the signature being Base64(SHA-256(clientId + time +
 * requestNumber + key)). Data: portal.json (Demographics: date of birth and legal sex by PatientID),
 * patients.json (names and features).
 */
public final class PortalApiEndpoints implements Router.Area {
    private final Sessions sessions;
    /** The GeneratedKey of each open session, by its token (the ClientId). */
    private final Map<String, String> keys = new HashMap<>();

    public PortalApiEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.root("POST", "/MOHLogin/MOHLogin.svc/rest/LoginWeb", this::loginWeb);
        router.root("POST", "/MOHLogin/MOHLogin.svc/rest/Refresh", this::refresh);
        router.root("POST", "/MOHLogin/MOHLogin.svc/rest/Logout", this::logout);
        router.root("POST", "/MOHLogin/PatientService.svc/rest/GetPermissions", this::permissions);
        router.root("POST", "/MOHLogin/PatientService.svc/rest/GetPatientDemographics", this::demographics);
    }

    private void loginWeb(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject org = call.data.find("organisations", "Path", DataStore.str(call.data.object("portal"), "PortalPath"));
        JsonObject user = sessions.checkPassword(org, Call.field(request, "userId"), Call.field(request, "password"));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("Success", false);
            reply.addProperty("ErrorMessage", "The username or password is not correct.");
            reply.addProperty("StatusCode", 1);
            call.json(reply);
            return;
        }
        Sessions.Session session = sessions.open(user, org);
        String key = UUID.randomUUID().toString();
        keys.put(session.token(), key);
        reply.addProperty("Success", true);
        reply.addProperty("ClientId", session.token());
        reply.addProperty("GeneratedKey", key);
        reply.addProperty("PatientName", DataStore.str(user, "Name"));
        reply.addProperty("StatusCode", 0);
        call.json(reply);
    }

    /** The session of a well-signed AuthToken; otherwise answers 401 and gives null. */
    private Sessions.Session signedIn(Call call) throws Exception {
        String[] token = String.valueOf(call.header("AuthToken")).split("\\|");
        String key = token.length == 4 ? keys.get(token[0]) : null;
        if (key != null) {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((token[0] + token[1] + token[2] + key).getBytes(StandardCharsets.UTF_8));
            if (Base64.getEncoder().encodeToString(digest).equals(token[3])) {
                return sessions.find(token[0]);
            }
        }
        call.send(401, "application/json", "{\"errorMessage\":\"Not signed in\",\"Success\":false}");
        return null;
    }

    private void refresh(Call call) throws Exception {
        if (signedIn(call) != null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("Success", true);
            call.json(reply);
        }
    }

    private void logout(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session != null) {
            keys.remove(session.token());
            sessions.close(session.token());
            call.json(new JsonObject());
        }
    }

    /** The account's own patient and its proxies, each with its name and features. */
    private void permissions(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonArray permissions = new JsonArray();
        for (String id : patientIds(session)) {
            JsonObject patient = call.data.find("patients", "ID", id);
            JsonObject permission = new JsonObject();
            permission.addProperty("patientId", id);
            permission.addProperty("patientName", DataStore.str(patient, "Name"));
            permission.add("features", patient == null ? new JsonArray() : patient.get("Features"));
            permissions.add(permission);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("PermissionInformation", permissions);
        call.json(reply);
    }

    /** Age, date of birth and legal sex of one of the account's patients. */
    private void demographics(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        String id = Call.field(call.json(), "PatientId");
        JsonObject found = null;
        for (JsonElement element : call.data.object("portal").getAsJsonArray("Demographics")) {
            if (patientIds(session).contains(id) && id.equals(DataStore.str(element.getAsJsonObject(), "PatientID"))) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            call.send(404, "application/json", "{\"errorMessage\":\"No such patient on this account\"}");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Age", Period.between(LocalDate.parse(DataStore.str(found, "DateOfBirth")), LocalDate.now()).getYears());
        reply.addProperty("DateOfBirth", DataStore.str(found, "DateOfBirth"));
        reply.addProperty("LegalSex", DataStore.str(found, "LegalSex"));
        reply.addProperty("Success", true);
        call.json(reply);
    }

    private static List<String> patientIds(Sessions.Session session) {
        List<String> ids = new ArrayList<>();
        ids.add(DataStore.str(session.user(), "AccountID"));
        JsonElement proxies = session.user().get("ProxyPatientIDs");
        if (proxies != null) {
            proxies.getAsJsonArray().forEach(p -> ids.add(p.getAsString()));
        }
        return ids;
    }
}
