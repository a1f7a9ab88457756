package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the portal's web pages that the app's web views open after a login-token call
 * (library root webapp/WebSessionUtil, the components root's web view session manager): the token's URL signs
 * the web view in with a cookie and shows the requested page; any other page of the organisation
 * shows for a signed-in web view only. Each page is a simple HTML page naming what was asked for.
 */
public final class WebPageEndpoints implements Router.Area {
    static final String LOGIN_PATH = "/Authentication/Login";

    private final Sessions sessions;

    public WebPageEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.org("GET", LOGIN_PATH, this::login);
        router.org("*", "*", this::page);
    }

    /** The URL that a login-token call answers with: a one-time token for this session and page. */
    static String loginUrl(Call call, Sessions sessions, Sessions.Session session, String mode, JsonObject parameters) {
        return call.orgUrl(session.org()) + LOGIN_PATH.substring(1) + "?token=" + sessions.issueWebToken(session, mode, parameters);
    }

    private void login(Call call) throws Exception {
        Sessions.WebLogin login = sessions.takeWebToken(call.query("token"));
        if (login == null || login.session().org() != call.org) {
            call.html(403, "Sign-in link expired", "<p>This sign-in link is unknown or was already used.</p>");
            return;
        }
        call.setHeader("Set-Cookie", Sessions.WEB_COOKIE + "=" + login.session().token() + "; Path=" + DataStore.str(call.org, "Path"));
        String page = DataStore.str(login.parameters(), "mode");
        show(call, login.session(), page == null || page.isBlank() ? login.mode() : page, login.parameters());
    }

    private void page(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.html(401, "Not signed in", "<p>Open this page from the app.</p>");
            return;
        }
        show(call, session, call.param(1), new JsonObject());
    }

    private static void show(Call call, Sessions.Session session, String page, JsonObject parameters) throws Exception {
        StringBuilder body = new StringBuilder("<p id=\"org\">" + Call.esc(DataStore.str(call.org, "Name")) + "</p>");
        body.append("<p id=\"user\">Signed in as ").append(Call.esc(DataStore.str(session.user(), "Name"))).append("</p><ul>");
        for (Map.Entry<String, com.google.gson.JsonElement> e : parameters.entrySet()) {
            body.append("<li>").append(Call.esc(e.getKey())).append(" = ").append(Call.esc(e.getValue().getAsString())).append("</li>");
        }
        call.html(200, page, body.append("</ul>").append("rxrefillpayment".equals(page) ? LibrecordEndpoints.cardForm(call) : "").toString());
    }
}
