package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Stands in for the organisation phonebook (library root prelogin/phonebook/PhonebookCache reads
 * the phonebook XML file from the URL its settings give) and the login configuration
 * (components root URLConfigurationWebServiceAPI: the config file and getLoginInformation).
 * Data: organisations.json. Each entry's url is this server's address plus the entry's Path.
 */
public final class PhonebookEndpoints implements Router.Area {

    @Override
    public void register(Router router) {
        router.root("GET", "/phonebook/{file}", this::phonebookFile);
        router.org("GET", "/LoginConfig.xml", this::loginConfigFile);
        router.portal("*", "_2021/getLoginInformation", this::loginInformation);
    }

    private void phonebookFile(Call call) throws Exception {
        call.xml(phonebookXml(call));
    }

    private static String phonebookXml(Call call) {
        StringBuilder xml = new StringBuilder("<ArrayOfWebServer>");
        for (JsonElement element : call.data.list("organisations")) {
            xml.append(Call.toXml("WebServer", entry(call, element.getAsJsonObject())));
        }
        return xml.append("</ArrayOfWebServer>").toString();
    }

    /** One organisation under the element names WebServer.parseXml reads. */
    private static JsonObject entry(Call call, JsonObject org) {
        JsonObject entry = new JsonObject();
        entry.add("OrgID", org.get("OrgID"));
        entry.add("name", org.get("Name"));
        entry.add("MyChartBrandName", org.get("Name"));
        entry.add("locations", org.get("Locations"));
        entry.addProperty("url", call.orgUrl(org));
        entry.add("loginIDlabel", org.get("UsernameLabel"));
        entry.add("loginPWlabel", org.get("PasswordLabel"));
        entry.add("WebsiteName", org.get("WebsiteName"));
        entry.addProperty("hasPreloginBuild", DataStore.bool(org, "HasPreloginBuild"));
        if (org.has("Branding")) {
            entry.addProperty("websiteBrandingUrl", call.orgUrl(org));
        }
        if (org.has("LoginConfigFile")) {
            entry.addProperty("loginConfigUrl", call.orgUrl(org) + "LoginConfig.xml");
        }
        JsonArray options = new JsonArray();
        if (org.has("Options")) {
            org.getAsJsonObject("Options").entrySet().forEach(option -> {
                JsonObject pair = new JsonObject();
                pair.addProperty("key", option.getKey());
                pair.add("value", option.getValue());
                options.add(pair);
            });
        }
        JsonObject optionList = new JsonObject();
        optionList.add("KeyValue", options);
        entry.add("ArrayOfOptions", optionList);
        return entry;
    }

    private void loginConfigFile(Call call) throws Exception {
        if (!call.org.has("LoginConfigFile")) {
            call.text(404, "No login configuration file for " + DataStore.str(call.org, "OrgID"));
            return;
        }
        call.xml(Call.toXml("LoginConfiguration", call.org.get("LoginConfigFile")));
    }

    /** The organisation's login page information: banner, features, methods, support features. */
    private void loginInformation(Call call) throws Exception {
        JsonElement information = call.org.get("LoginInformation");
        // {OrgUrl} in a method's or feature's Uri stands for the organisation's URL on this server.
        call.send(200, "application/json; charset=utf-8", Call.GSON.toJson(information == null ? new JsonObject() : information)
                .replace("{OrgUrl}", call.orgUrl(call.org)));
    }
}
