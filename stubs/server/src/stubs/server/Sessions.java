package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server core: the portal's sign-in. Checks a user's password against users.json,
 * opens a session with a token that later calls send in their Authorization header (any scheme
 * word before it), and hands out one-time tokens that open a web page with that session.
 */
public final class Sessions {
    public record Session(String token, JsonObject user, JsonObject org) {}

    /** What a one-time web token opens: the session, the page's mode and its parameters. */
    public record WebLogin(Session session, String mode, JsonObject parameters) {}

    public static final String WEB_COOKIE = "StandInSession";

    private final DataStore data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, WebLogin> webTokens = new HashMap<>();

    public Sessions(DataStore data) {
        this.data = data;
    }

    /** The user of this organisation with this username and password, or null. */
    public JsonObject checkPassword(JsonObject org, String username, String password) {
        JsonObject user = findUser(org, username);
        return user != null && password != null && password.equals(DataStore.str(user, "Password")) ? user : null;
    }

    public JsonObject findUser(JsonObject org, String username) {
        for (var element : data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (username != null && username.equalsIgnoreCase(DataStore.str(user, "Username"))
                    && DataStore.str(org, "OrgID").equals(DataStore.str(user, "OrgID"))) {
                return user;
            }
        }
        return null;
    }

    public Session open(JsonObject user, JsonObject org) {
        Session session = new Session(UUID.randomUUID().toString(), user, org);
        sessions.put(session.token(), session);
        return session;
    }

    /** Ends the session of the token; false if there was none. */
    public boolean close(String token) {
        return token != null && sessions.remove(token) != null;
    }

    public Session find(String token) {
        return token == null ? null : sessions.get(token);
    }

    /**
     * The session named by the request's Authorization header (the token, or the app's MyChart form
     * "username:ticket:encryptionMethod"), or by its web cookie.
     */
    public Session of(Call call) {
        String authorization = call.header("Authorization");
        if (authorization != null) {
            String value = authorization.trim();
            String token = value.substring(value.lastIndexOf(' ') + 1);
            String[] parts = token.split(":");
            return find(parts.length == 3 ? parts[1] : token);
        }
        String cookies = call.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv[0].equals(WEB_COOKIE) && kv.length > 1) {
                    return find(kv[1]);
                }
            }
        }
        return null;
    }

    public String issueWebToken(Session session, String mode, JsonObject parameters) {
        String token = UUID.randomUUID().toString();
        webTokens.put(token, new WebLogin(session, mode, parameters));
        return token;
    }

    /** The web login of a one-time token, which is used up; null if unknown or used. */
    public WebLogin takeWebToken(String token) {
        return token == null ? null : webTokens.remove(token);
    }
}
