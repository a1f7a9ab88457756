package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the portal services that the app's start and login chain call beyond the login
 * itself: the home page menus loaded after login (components root homepage/menu
 * GeneratedMenuWebServiceAPI.getMenus, "_2019/homepage/getmenus") and the two-factor sign-in of a user who
 * has it (components root authentication TwoFactorService: send a code, validate it), its enrollment and opt-in
 * (the user's two-factor information, the contact information checked and kept, the opt-in status), and the restricted-access
 * tokens of the pre-login status (getRestrictedAccessToken, removeRestrictedAccessTokens): a token is a session
 * of its own that the device-token authenticate accepts. Also the organisation website's branding that the login
 * screen loads (library root general/BrandingLoader: "branding/language?tag=", then the language's JSON). The device
 * registration of a passcode or biometric login is LibAccountEndpoints'. The code sent is kept on the user's record as
 * TwoFactorCode, where a tester reads it, until it is used.
 * Also the organisation's custom features (springboard/FeatureLoader.loadFeatures).
 * Data: organisations.json (Menus: groups of items, an item may name the Applications it needs),
 * users.json (who may see which patients; TwoFactor: the user's destinations, Email and/or SMS; TwoFactorOptIn: Required
 * or Optional while not opted in), organisations.json TwoFactorDestinations (those the organisation allows), organisations.json
 * Branding (Colors by IPETheme.BrandedColor name, ImagesPath, BackgroundImage; its phonebook entry then names it).
 */
public final class LibStartEndpoints implements Router.Area {
    private final Sessions sessions;

    public LibStartEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2019/homepage/getmenus", this::menus);
        router.portal("GET", "_2016/Extensibility/GetCustomFeatures", this::customFeatures);
        router.portal("POST", "_2015/auth/twofactor/sendcode", this::sendCode);
        router.portal("POST", "_2019/TwoFactorAuthentication/SendCode", this::sendCode);
        router.portal("POST", "_2015/auth/twofactor/validatecode", this::validateCode);
        router.portal("POST", "_2019/TwoFactorAuthentication/ValidateCode", this::validateCode);
        router.portal("POST", "_2019/TwoFactorAuthentication/GetInfo", this::twoFactorInfo);
        router.portal("POST", "_2019/TwoFactorAuthentication/VerifyContactInfo", this::verifyContactInfo);
        router.portal("POST", "_2019/TwoFactorAuthentication/UpdateOptInStatus", this::updateOptInStatus);
        router.portal("POST", "_2020/auth/getRestrictedAccessToken", this::restrictedAccessToken);
        router.portal("POST", "_2020/{patientIndex}/auth/removeRestrictedAccessTokens", this::removeRestrictedAccessTokens);
        router.org("POST", "/branding/language", this::brandingLanguage);
        router.org("GET", "/branding/{file}", this::branding);
    }

    /** The branding language that serves the asked tag: the organisation has one branding, for every language. */
    private void brandingLanguage(Call call) throws Exception {
        if (!call.org.has("Branding")) {
            call.text(404, "No branding");
            return;
        }
        String tag = call.query("tag") == null || call.query("tag").isBlank() ? "en-US" : call.query("tag");
        JsonObject reply = new JsonObject();
        reply.addProperty("LanguageTag", tag);
        reply.addProperty("JsonPath", "branding/" + tag + ".json");
        call.json(reply);
    }

    private void branding(Call call) throws Exception {
        if (!call.org.has("Branding") || !call.param(1).endsWith(".json") || call.param(1).length() <= ".json".length()) {
            call.text(404, "No branding " + call.param(1));
            return;
        }
        call.json(call.org.get("Branding"));
    }

    private void restrictedAccessToken(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Token", sessions.open(user, call.org).token());
        reply.add("UserId", user.get("AccountID"));
        call.json(reply);
    }

    /** Ends the sessions of the listed tokens, when they are the signed-in user's. */
    private void removeRestrictedAccessTokens(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        JsonObject request = call.json();
        boolean removed = false;
        for (JsonElement token : request.has("Tokens") ? request.getAsJsonArray("Tokens") : new JsonArray()) {
            Sessions.Session known = sessions.find(token.getAsString());
            removed |= known != null && known.user() == user && sessions.close(token.getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", removed);
        call.json(reply);
    }

    /** An address or number with all but its first character and domain (or last two digits) hidden. */
    static String mask(String destination) {
        if (destination == null) {
            return null;
        }
        int at = destination.indexOf('@');
        return at > 0 ? destination.charAt(0) + "***" + destination.substring(at) : "***" + destination.substring(Math.max(0, destination.length() - 2));
    }

    private JsonObject twoFactorUser(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        return session.user();
    }

    /** A new six-digit code for the user, kept on the record until used. */
    static void newCode(JsonObject user) {
        user.addProperty("TwoFactorCode", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
    }

    /** Makes a new six-digit code for a destination the user has, and "sends" it by keeping it on the user. */
    private void sendCode(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        JsonObject destinations = user.getAsJsonObject("TwoFactor");
        String destination = DataStore.str(call.json(), "Destination");
        JsonObject reply = new JsonObject();
        if (destinations == null || destination == null || !destinations.has(destination)) {
            reply.addProperty("DeliveryStatus", "InvalidDestination");
        } else {
            newCode(user);
            reply.addProperty("DeliveryStatus", "CodeDelivered");
        }
        call.json(reply);
    }

    /** Success when the code is the one last sent (which is then used up), InvalidCode otherwise, CodeExpired when none was sent. */
    private void validateCode(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        String sent = DataStore.str(user, "TwoFactorCode");
        JsonObject request = call.json();
        String code = DataStore.str(request, "Code");
        JsonObject reply = new JsonObject();
        if (sent == null) {
            reply.addProperty("AuthenticationStatus", "CodeExpired");
        } else if (sent.equals(code == null ? null : code.trim())) {
            user.remove("TwoFactorCode");
            // Checked again from the settings, the code lets the opt-in change; checked at a required enrollment, it enrolls
            if (DataStore.bool(request, "IsForReauthentication")) {
                user.addProperty("TwoFactorVerified", true);
            } else if ("Required".equals(DataStore.str(user, "TwoFactorOptIn"))) {
                user.remove("TwoFactorOptIn");
            }
            reply.addProperty("AuthenticationStatus", "Success");
        } else {
            reply.addProperty("AuthenticationStatus", "InvalidCode");
        }
        call.json(reply);
    }

    /**
     * Whether the user signs in with two factors: a user with destinations (TwoFactor) is, unless TwoFactorOptIn
     * names a state before it ("Required": to enrol at the next login; "Optional": may opt in from the settings).
     */
    static boolean optedIn(JsonObject user) {
        return user.has("TwoFactor") && !user.has("TwoFactorOptIn");
    }

    /** The user's two-factor state and contact information; the destinations the organisation allows. */
    private void twoFactorInfo(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        JsonObject contact = user.has("TwoFactor") ? user.getAsJsonObject("TwoFactor") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("IsOptedIn", optedIn(user));
        reply.addProperty("AllowOptIn", !"Required".equals(DataStore.str(user, "TwoFactorOptIn")));
        reply.add("AllowedDestinations", call.org.has("TwoFactorDestinations") ? call.org.get("TwoFactorDestinations") : new JsonArray());
        reply.addProperty("AllowTrustedDevices", true);
        reply.add("EmailAddress", contact.get("Email"));
        reply.add("PhoneNumber", contact.get("SMS"));
        reply.addProperty("MaskedEmailAddress", mask(DataStore.str(contact, "Email")));
        reply.addProperty("MaskedPhoneNumber", mask(DataStore.str(contact, "SMS")));
        call.json(reply);
    }

    /**
     * Checks the contact information typed for two-factor codes (and the password, which enrollment at login
     * doesn't ask for) and keeps it as the user's destinations when it holds.
     */
    private void verifyContactInfo(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        JsonObject request = call.json();
        String email = DataStore.str(request, "Email") == null ? "" : DataStore.str(request, "Email").trim();
        String phone = DataStore.str(request, "Phone") == null ? "" : DataStore.str(request, "Phone").replaceAll("[^0-9+]", "");
        boolean passwordVerified = DataStore.str(user, "Password").equals(DataStore.str(request, "Password"));
        boolean emailInvalid = !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        boolean phoneInvalid = !phone.isEmpty() && phone.replace("+", "").length() < 10;
        boolean success = !emailInvalid && !phoneInvalid && (passwordVerified || DataStore.bool(request, "IsForEnrollment"));
        if (success) {
            if (!user.has("TwoFactor")) {
                user.add("TwoFactor", new JsonObject());
            }
            if (!email.isEmpty()) {
                user.getAsJsonObject("TwoFactor").addProperty("Email", email);
            }
            if (!phone.isEmpty()) {
                user.getAsJsonObject("TwoFactor").addProperty("SMS", phone);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        reply.addProperty("EmailInvalid", emailInvalid);
        reply.addProperty("PhoneInvalid", phoneInvalid);
        reply.addProperty("PasswordVerified", passwordVerified);
        call.json(reply);
    }

    /** Opts the user in (or, opted in, out) once a code sent to them was validated since; Success says whether it did. */
    private void updateOptInStatus(Call call) throws Exception {
        JsonObject user = twoFactorUser(call);
        if (user == null) {
            return;
        }
        boolean verified = DataStore.bool(user, "TwoFactorVerified");
        if (verified) {
            user.remove("TwoFactorVerified");
            if (optedIn(user)) {
                user.addProperty("TwoFactorOptIn", "Optional");
            } else {
                user.remove("TwoFactorOptIn");
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", verified);
        call.json(reply);
    }

    /** The organisation's custom features (the springboard's tiles, the links offered with appointments). */
    private void customFeatures(Call call) throws Exception {
        if (twoFactorUser(call) == null) {
            return;
        }
        JsonArray features = call.org.has("Features") ? call.org.getAsJsonArray("Features") : new JsonArray();
        call.xml(Call.toXml("ArrayOfCustomFeature", LibrecordEndpoints.wrap("CustomFeature", features)));
    }

    /**
     * The organisation's menu groups for each person the user may open (keyed by account id), with
     * the items whose applications the app supports; the first TotalShortcutButtons items are the
     * quick links.
     */
    private void menus(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        JsonObject request = call.json();
        JsonArray supported = request.has("SupportedApplications") ? request.getAsJsonArray("SupportedApplications") : new JsonArray();
        int shortcuts = request.has("TotalShortcutButtons") ? request.get("TotalShortcutButtons").getAsInt() : 0;
        JsonArray groups = new JsonArray();
        JsonArray quickLinks = new JsonArray();
        for (JsonElement element : call.org.has("Menus") ? call.org.getAsJsonArray("Menus") : new JsonArray()) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement item : group.getAsJsonArray("Items")) {
                JsonArray needs = item.getAsJsonObject().getAsJsonArray("Applications");
                boolean shown = needs == null || needs.asList().stream().allMatch(supported::contains);
                if (shown) {
                    items.add(item);
                    if (quickLinks.size() < shortcuts) {
                        quickLinks.add(item);
                    }
                }
            }
            group.add("Items", items);
            groups.add(group);
        }
        JsonObject menus = new JsonObject();
        JsonObject quick = new JsonObject();
        JsonObject titles = new JsonObject();
        JsonArray people = new JsonArray();
        people.add(session.user().get("AccountID"));
        if (session.user().has("ProxyPatientIDs")) {
            people.addAll(session.user().getAsJsonArray("ProxyPatientIDs"));
        }
        for (JsonElement person : people) {
            menus.add(person.getAsString(), groups);
            quick.add(person.getAsString(), quickLinks);
            titles.addProperty(person.getAsString(), DataStore.str(call.org, "Name"));
        }
        JsonObject reply = new JsonObject();
        reply.add("KeyedMenus", menus);
        reply.add("KeyedQuickLinkMenus", quick);
        reply.add("KeyedMenuTitles", titles);
        reply.add("PersonsHideCovidQuickAccess", new JsonArray());
        call.json(reply);
    }
}
