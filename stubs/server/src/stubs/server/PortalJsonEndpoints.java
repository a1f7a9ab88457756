package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

/**
 * Stands in for the portal's JSON web services of the login (components root
 * authentication/login/utilities LoginWebServiceAPI and GeneratedLoginWebServiceAPI): the
 * authenticate calls of each kind and patientAccesses. The URL is the organisation's REST root
 * (phonebook url + ".../*.svc/rest") plus namespace suffix and path. Data: users.json, patients.json.
 * The names are those of the components root's login models (login/models AuthenticateRequest,
 * AuthenticateResponse, PatientAccess): REQUEST_* below, and authenticateReply / patient. The server's feature
 * masks (Available2017Features, ...) come from the organisation's AvailableFeatures or its own AvailableNNNNFeatures, and an
 * account's own AvailableFeatures override them.
 */
public final class PortalJsonEndpoints implements Router.Area {
    static final String[] REQUEST_USERNAME = {"Username"};
    static final String[] REQUEST_SECRET = {"Password", "Token", "DeviceToken"};

    private final Sessions sessions;

    public PortalJsonEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "/authenticate", call -> authenticate(call, false));
        router.portal("POST", "_2015/auth/device/authenticate", call -> authenticate(call, true));
        router.portal("POST", "_2016/token/authenticate", call -> authenticate(call, true));
        router.portal("POST", "_2021/token/authenticate", call -> authenticate(call, true));
        router.portal("POST", "_2021/oauthtoken/authenticate", call -> authenticate(call, true));
        router.portal("GET", "/patientAccesses", this::patientAccesses);
    }

    /**
     * Checks the password, or for the token kinds a session token this server gave out (and, when
     * a username comes with it, that it is that user's), then opens a session. A user with a HomeUrl (a path under
     * the organisation's URL, ending in ".svc/rest/authenticate") is answered RedirectToHome by a password login
     * at any other address.
     */
    private void authenticate(Call call, boolean byToken) throws Exception {
        JsonObject request = call.json();
        String username = Call.field(request, REQUEST_USERNAME);
        String secret = Call.field(request, REQUEST_SECRET);
        JsonObject user;
        if (byToken) {
            Sessions.Session known = sessions.find(secret);
            boolean sameUser = known != null && (username == null || username.isBlank()
                    || username.equalsIgnoreCase(DataStore.str(known.user(), "Username")));
            user = sameUser && known.org() == call.org ? known.user() : null;
        } else {
            user = sessions.checkPassword(call.org, username, secret);
        }
        if (user == null) {
            JsonObject failed = new JsonObject();
            failed.addProperty("Status", byToken ? "SecondaryLoginInvalidAuthToken" : "Failed");
            call.json(failed);
            return;
        }
        String home = DataStore.str(user, "HomeUrl");
        if (!byToken && home != null && !call.path().endsWith("/" + home)) {
            // The account's home is another address of the organisation: the login is to be sent again there
            JsonObject redirect = new JsonObject();
            redirect.addProperty("Status", "RedirectToHome");
            redirect.addProperty("HomeUrl", call.orgUrl(call.org) + home);
            call.json(redirect);
            return;
        }
        call.json(authenticateReply(call, sessions.open(user, call.org)));
    }

    /** The signed-in user's own record as the login reads it, with the session's token. */
    private static JsonObject authenticateReply(Call call, Sessions.Session session) {
        JsonObject user = session.user();
        JsonObject self = call.data.find("patients", "ID", DataStore.str(user, "AccountID"));
        JsonObject record = self;
        if (record == null) {
            record = new JsonObject();
            record.add("ID", user.get("AccountID"));
            record.add("Name", user.get("Name"));
        }
        JsonObject reply = patient(record);
        JsonArray proxies = user.getAsJsonArray("ProxyPatientIDs");
        if (proxies != null && proxies.size() > 0) {
            reply.getAsJsonObject("FeatureInformation").getAsJsonArray("EnabledFeatures").add("PROXYACCESS");
        }
        for (int year = 2014; year <= 2022; year++) {
            String features = "Available" + year + "Features";
            reply.addProperty(features, call.org.has(features) ? call.org.get(features).getAsLong() : 0L);
        }
        JsonObject serverFeatures = call.org.getAsJsonObject("AvailableFeatures");
        if (serverFeatures != null) {
            serverFeatures.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        }
        reply.addProperty("Status", "Success");
        reply.addProperty("Ticket", session.token());
        reply.addProperty("TicketEncryptionMethod", 0);
        reply.addProperty("TicketTimeout", 20 * 60 * 1000);
        reply.add("AuthUsername", user.get("Username"));
        reply.addProperty("IsPatient", self != null);
        reply.addProperty("IsProxyOnly", self == null);
        reply.addProperty("AllowRxRefill", DataStore.bool(call.org, "AllowRxRefill"));
        if (call.org.has("Branding")) {
            // The organisation website's branding (LibStartEndpoints), which the library loads after the login
            reply.addProperty("BrandingKey", call.orgUrl(call.org));
            reply.add("BrandLogoPath", call.org.getAsJsonObject("Branding").get("LogoPath"));
        }
        JsonObject twoFactor = LibStartEndpoints.optedIn(user) ? user.getAsJsonObject("TwoFactor") : null;
        boolean enrol = "Required".equals(DataStore.str(user, "TwoFactorOptIn"));
        reply.addProperty("TwoFactorStatus", enrol ? "EnrollmentRequired" : twoFactor == null ? "NotRequired" : "Required");
        if (twoFactor != null) {
            reply.addProperty("TwoFactorAllowedDestinations", String.join(",", twoFactor.keySet()));
            reply.addProperty("AllowTrustedDevices", true);
            reply.addProperty("MaskedEmail", LibStartEndpoints.mask(DataStore.str(twoFactor, "Email")));
            reply.addProperty("MaskedPhone", LibStartEndpoints.mask(DataStore.str(twoFactor, "SMS")));
            if (twoFactor.size() == 1) {
                LibStartEndpoints.newCode(user); // with one destination the app asks for no delivery: the code goes at once
            }
        }
        String terms = DataStore.bool(user, "TermsAccepted") ? "DoNotShow" : "Show";
        reply.addProperty("ShowTerms", terms);
        reply.addProperty("IsReadOnlyServer", false);
        JsonArray hosts = new JsonArray();
        hosts.add(URI.create(call.baseUrl()).getHost());
        reply.add("AllowedHosts", hosts);
        JsonObject features = user.getAsJsonObject("AvailableFeatures");
        if (features != null) {
            // The feature bit masks (Available20xxFeatures) that the portal turns on for this account's sign-in.
            features.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        }
        reply.addProperty("IdleTimeout", 15 * 60 * 1000);
        reply.addProperty("InactivityTimeout", 15 * 60 * 1000);
        return reply;
    }

    /** The proxy patients the session's user may act for (the user's own record came with authenticate). */
    private void patientAccesses(Call call) throws Exception {
        Sessions.Session session = session(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        JsonArray accesses = new JsonArray();
        JsonArray proxies = session.user().getAsJsonArray("ProxyPatientIDs");
        for (JsonElement id : proxies == null ? new JsonArray() : proxies) {
            JsonObject found = call.data.find("patients", "ID", id.getAsString());
            if (found != null) {
                accesses.add(patient(found));
            }
        }
        call.json(accesses);
    }

    /**
     * The session of the call. The app's MyChart authorization carries the ticket as
     * "username:ticket:encryptionMethod" (components root RestrictedAccessUser.getToken).
     */
    private Sessions.Session session(Call call) {
        Sessions.Session session = sessions.of(call);
        String authorization = call.header("Authorization");
        if (session == null && authorization != null) {
            String[] parts = authorization.trim().substring(authorization.trim().lastIndexOf(' ') + 1).split(":");
            session = parts.length == 3 ? sessions.find(parts[1]) : null;
        }
        return session;
    }

    /** A patient record as a patient access. */
    static JsonObject patient(JsonObject record) {
        JsonObject access = new JsonObject();
        access.add("AccountID", record.get("ID"));
        access.add("Name", record.get("Name"));
        access.add("LegalName", record.get("Name"));
        access.add("DisplayName", record.get("DisplayName"));
        access.add("ColorIndex", record.get("ColorIndex"));
        access.addProperty("PhotoBase64", "");
        access.addProperty("IsAdmitted", DataStore.bool(record, "IsAdmitted"));
        access.addProperty("IsInED", DataStore.bool(record, "IsInED"));
        JsonObject features = new JsonObject();
        features.add("EnabledFeatures", record.has("Features") ? record.getAsJsonArray("Features").deepCopy() : new JsonArray());
        access.add("FeatureInformation", features);
        return access;
    }
}
