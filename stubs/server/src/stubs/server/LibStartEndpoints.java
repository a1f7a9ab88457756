package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the portal services that the app's start and login chain call beyond the login
 * itself: the home page menus loaded after login (components root homepage/menu
 * GeneratedMenuWebServiceAPI.getMenus, "_2019/homepage/getmenus").
 * Data: organisations.json (Menus: groups of items, an item may name the Applications it needs),
 * users.json (who may see which patients).
 */
public final class LibStartEndpoints implements Router.Area {
    private final Sessions sessions;

    public LibStartEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2019/homepage/getmenus", this::menus);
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
