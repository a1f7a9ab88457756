package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stands in for the organisation's REST API calls of the app's feedback, FAQ and virtual-care
 * screens (MohServiceApi, at this server's root). Data: carenow2.json (faq); posted feedback is
 * kept in memory under "feedback".
 */
public final class CareNow2Endpoints implements Router.Area {
    @Override
    public void register(Router router) {
        router.root("GET", "/Information/FAQService.svc/rest/GetFAQ", this::faq);
        router.root("POST", "/Information/FeedbackService.svc/rest/submit", this::submitFeedback);
    }

    /** The FAQ categories with their questions, in their order. */
    private void faq(Call call) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.add("categories", call.data.object("carenow2").get("faq"));
        call.json(reply);
    }

    /** Keeps the sent feedback; only a non-empty text with its device and version counts. */
    private void submitFeedback(Call call) throws Exception {
        JsonObject request = call.json();
        String text = Call.field(request, "feedback");
        boolean kept = text != null && !text.isBlank() && Call.field(request, "device") != null
                && Call.field(request, "version") != null;
        if (kept) {
            call.data.list("feedback").add(request);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("submitResult", kept);
        call.json(reply);
    }
}
