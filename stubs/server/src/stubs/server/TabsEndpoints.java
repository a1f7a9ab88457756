package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the short-link domain of the app's incoming links (m.short-link.example, which the Bitly SDK's
 * stand-in expands by asking the link itself): a short link answers with a redirect to the link it stands for.
 * Data: tabs.json (ShortLinks: Code and Target).
 */
public final class TabsEndpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("GET", "/s/{code}", this::expand);
    }

    private void expand(Call call) {
        for (JsonElement element : call.data.object("tabs").getAsJsonArray("ShortLinks")) {
            JsonObject link = element.getAsJsonObject();
            if (DataStore.str(link, "Code").equals(call.param(1))) {
                call.setHeader("Location", DataStore.str(link, "Target"));
                call.text(301, "Moved");
                return;
            }
        }
        call.text(404, "No short link " + call.param(1));
    }
}
