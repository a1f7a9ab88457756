package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server core: hands each request to the handler that an area registered for it.
 * Three scopes, so areas write only the part of the path their callers build:
 * ROOT matches the whole path (the organisation's REST API, the phonebook);
 * ORG matches the path after an organisation's Path (web pages, files of an organisation);
 * PORTAL matches what follows ".../*.svc/rest" under an organisation, namespace suffix included
 * ("/authenticate", "_2015/auth/device/authenticate").
 * A pattern may hold {name} for one path segment and * for the rest; patterns with * are tried last.
 */
public final class Router implements HttpHandler {
    /** One area of endpoints; StandInServer lists them. */
    public interface Area {
        void register(Router router);
    }

    public interface Handler {
        void handle(Call call) throws Exception;
    }

    public enum Scope { ROOT, ORG, PORTAL }

    private record Route(Scope scope, String method, Pattern pattern, boolean wildcard, Handler handler) {}

    private static final Pattern SERVICE_REST = Pattern.compile(".*?/[^/]+\\.svc/rest(.*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{\\w+\\}|\\*");

    private final List<Route> routes = new ArrayList<>();
    private final DataStore data;

    public Router(DataStore data) {
        this.data = data;
    }

    /** method is GET, POST or * for any. */
    public void root(String method, String pattern, Handler handler) {
        add(Scope.ROOT, method, pattern, handler);
    }

    public void org(String method, String pattern, Handler handler) {
        add(Scope.ORG, method, pattern, handler);
    }

    public void portal(String method, String pattern, Handler handler) {
        add(Scope.PORTAL, method, pattern, handler);
    }

    private void add(Scope scope, String method, String pattern, Handler handler) {
        StringBuilder regex = new StringBuilder();
        Matcher m = PLACEHOLDER.matcher(pattern);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(pattern.substring(last, m.start())));
            regex.append(m.group().equals("*") ? "(.*)" : "([^/]+)");
            last = m.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(scope, method, Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE),
                pattern.contains("*"), handler));
    }

    @Override
    public void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        JsonObject org = data.orgForPath(path);
        String orgRest = org == null ? null : path.substring(DataStore.str(org, "Path").length());
        Matcher service = SERVICE_REST.matcher(path);
        String portalRest = org != null && service.matches() ? service.group(1) : null;
        for (boolean wildcard : new boolean[] {false, true}) {
            for (Route route : routes) {
                if (route.wildcard() != wildcard
                        || !(route.method().equals("*") || route.method().equalsIgnoreCase(exchange.getRequestMethod()))) {
                    continue;
                }
                String target = switch (route.scope()) {
                    case ROOT -> path;
                    case ORG -> portalRest == null ? orgRest : null;
                    case PORTAL -> portalRest;
                };
                Matcher match = target == null ? null : route.pattern().matcher(target);
                if (match != null && match.matches()) {
                    Call call = new Call(exchange, match, org, data);
                    try {
                        route.handler().handle(call);
                    } catch (Exception e) {
                        call.text(500, "Stand-in server error: " + e);
                    }
                    return;
                }
            }
        }
        new Call(exchange, null, org, data).text(404, "No stand-in for " + exchange.getRequestMethod() + " " + path);
    }
}
