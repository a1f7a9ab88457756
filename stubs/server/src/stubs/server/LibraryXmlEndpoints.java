package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the library's XML web services that the login and its web views need (library
 * root utilities/CustomAsyncTask: endpoint on the organisation's REST root plus the namespace
 * suffix): the portal terms and their acceptance (prelogin/PreLoginFlows) and the login token of
 * webapp/WebSessionUtil, and the organisation's custom strings loaded after login (prelogin/PreLoginFlows).
 * Data: organisations.json (TermsText, CustomStrings), users.json (TermsAccepted).
 */
public final class LibraryXmlEndpoints implements Router.Area {
    private final Sessions sessions;

    public LibraryXmlEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("*", "/termsConditions", this::terms);
        router.portal("*", "_2011/termsConditions", this::terms);
        router.portal("*", "/acceptTermsConditions", this::acceptTerms);
        router.portal("POST", "_2015/GetMyChartLoginToken", this::loginToken);
        router.portal("POST", "_2018/GetMyChartLoginTokenForNpp", this::loginToken);
        router.portal("GET", "/getCustomStrings/{orgId}", this::customStrings);
    }

    /** The organisation's own wording of feature names (CustomStrings in organisations.json), loaded after login. */
    private void customStrings(Call call) throws Exception {
        if (!call.param(1).equals(DataStore.str(call.org, "OrgID"))) {
            call.text(404, "No organisation " + call.param(1) + " here");
            return;
        }
        StringBuilder xml = new StringBuilder("<ArrayOfCustomString>");
        if (call.org.has("CustomStrings")) {
            call.org.getAsJsonObject("CustomStrings").entrySet().forEach(entry -> xml.append("<CustomString><Key>")
                    .append(Call.esc(entry.getKey())).append("</Key><Value>")
                    .append(Call.esc(entry.getValue().getAsString())).append("</Value></CustomString>"));
        }
        call.xml(xml.append("</ArrayOfCustomString>").toString());
    }

    private void terms(Call call) throws Exception {
        call.xml("<string>" + Call.esc(DataStore.str(call.org, "TermsText")) + "</string>");
    }

    private void acceptTerms(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null) {
            call.text(401, "Not signed in");
            return;
        }
        session.user().addProperty("TermsAccepted", true);
        call.xml("<boolean>true</boolean>");
    }

    /** Gives a one-time URL that opens the requested mode's page signed in as the session's user. */
    private void loginToken(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(call.body().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        JsonObject parameters = new JsonObject();
        NodeList items = request.getElementsByTagName("Parameter");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            parameters.addProperty(text(item, "Name"), text(item, "Value"));
        }
        String url = WebPageEndpoints.loginUrl(call, sessions, session, text(request, "Mode"), parameters);
        JsonObject reply = new JsonObject();
        JsonArray hosts = new JsonArray();
        hosts.add(URI.create(call.baseUrl()).getHost());
        JsonObject hostList = new JsonObject();
        hostList.add("string", hosts);
        reply.add("AllowedHosts", hostList);
        reply.addProperty("IsSsoPost", false);
        reply.addProperty("RedirectUrl", url);
        reply.add("SSOParams", new JsonObject());
        call.xml(Call.toXml("GetMyChartLoginTokenResponse", reply));
    }

    private static String text(Element parent, String tag) {
        NodeList found = parent.getElementsByTagName(tag);
        return found.getLength() > 0 ? found.item(0).getTextContent() : null;
    }
}
