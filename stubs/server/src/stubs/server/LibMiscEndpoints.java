package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stands in for the portal services of the health cards (InfectionControl/GetCovidBarcode, GetCovidWalletExport) and
 * of a home page feed card's dismiss action (homepage/{PatientIndex}/dismissfeeditem).
 * A card is the patient's record (compsb.json CovidStatus) of the chosen source, internal or external: the reconciled
 * doses, or the test results, as a credential signed with this server's key; the barcode is its "shc:/" numeric form
 * drawn as a grid of dark and light modules (one bit a module), a PNG.
 */
public final class LibMiscEndpoints implements Router.Area {
    private static final byte[] KEY = "stand-in health card key".getBytes(StandardCharsets.UTF_8);
    private final Sessions sessions;

    public LibMiscEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/GetCovidBarcode", this::barcodes);
        router.portal("POST", "_{ns}/{patientIndex}/InfectionControl/GetCovidWalletExport", this::walletExport);
        router.portal("POST", "_2019/homepage/{patientIndex}/dismissfeeditem", this::dismissFeedItem);
    }

    // region health cards

    private void barcodes(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        for (String kind : new String[] {"Vaccine", "TestResults"}) {
            JsonArray barcodes = new JsonArray();
            String card = DataStore.bool(request, "ShouldGenerateBarcodes") ? healthCard(status, request, kind) : null;
            if (card != null) {
                JsonArray png = new JsonArray();
                for (byte b : barcode(numeric(card))) {
                    png.add(b);
                }
                barcodes.add(png);
            }
            reply.add(kind + "Barcodes", barcodes);
        }
        call.json(reply);
    }

    private void walletExport(Call call) throws Exception {
        JsonObject request = call.json();
        JsonObject status = covidRecord(call);
        if (status == null) {
            return;
        }
        JsonArray credentials = new JsonArray();
        for (String kind : new String[] {"Vaccine", "TestResults"}) {
            String card = healthCard(status, request, kind);
            if (card != null) {
                credentials.add(card);
            }
        }
        if (credentials.isEmpty()) {
            call.text(400, "No health card chosen");
            return;
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("verifiableCredential", credentials);
        JsonObject reply = new JsonObject();
        reply.addProperty("JsonWrappedHealthCards", Call.GSON.toJson(wrapped));
        call.json(reply);
    }

    /**
     * The signed card of the kind ("Vaccine": reconciled doses, "TestResults": results) from the source the request
     * names (Is{Kind}External with its organisation); null when the request names no source of that kind.
     */
    private static String healthCard(JsonObject status, JsonObject request, String kind) throws Exception {
        String prefix = kind.equals("Vaccine") ? "Vaccine" : "TestResult";
        String org = DataStore.str(request, kind.equals("Vaccine") ? "VaccineOrganizationID" : "TestResultsOrganizationID");
        if (org == null || org.isEmpty()) {
            return null;
        }
        boolean external = DataStore.bool(request, "Is" + prefix + "External");
        JsonArray entries = new JsonArray();
        JsonElement items = status.get(kind.equals("Vaccine") ? "AdministeredVaccines" : "SupportingTestResults");
        for (JsonElement item : items == null ? new JsonArray() : items.getAsJsonArray()) {
            JsonObject entry = item.getAsJsonObject();
            if (DataStore.bool(entry, "IsExternal") == external && (!kind.equals("Vaccine") || DataStore.bool(entry, "IsReconciled"))) {
                entries.add(entry);
            }
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", org);
        payload.addProperty("name", DataStore.str(status, "PatientDisplayName"));
        payload.addProperty("birthDate", DataStore.str(status, "PatientDOB"));
        payload.add(kind.equals("Vaccine") ? "immunizations" : "results", entries);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Call.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
    }

    /** The numeric form of a card: each character as its code less 45, in two digits. */
    private static String numeric(String card) {
        StringBuilder digits = new StringBuilder("shc:/");
        for (char c : card.toCharArray()) {
            digits.append(String.format("%02d", c - 45));
        }
        return digits.toString();
    }

    /** The text's bytes drawn as a square grid of 4-pixel modules, dark for a set bit, as a PNG. */
    private static byte[] barcode(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        int side = (int) Math.ceil(Math.sqrt(bytes.length * 8.0));
        BufferedImage image = new BufferedImage(side * 4, side * 4, BufferedImage.TYPE_INT_RGB);
        for (int bit = 0; bit < side * side; bit++) {
            boolean dark = bit / 8 < bytes.length && (bytes[bit / 8] >> (7 - bit % 8) & 1) == 1;
            for (int p = 0; p < 16; p++) {
                image.setRGB(bit % side * 4 + p % 4, bit / side * 4 + p / 4, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // endregion

    // region home page feed

    /**
     * A feed card's dismiss action (epichttp://dismissfeeditem?id=...): the card (components_home.json Feeds) leaves the
     * feed of the person at {PatientIndex} (-1: any person of the login), so later feeds no longer hold it.
     */
    private void dismissFeedItem(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        java.util.List<String> accounts = new java.util.ArrayList<>(java.util.List.of(DataStore.str(session.user(), "AccountID")));
        JsonArray proxies = session.user().getAsJsonArray("ProxyPatientIDs");
        for (JsonElement id : proxies == null ? new JsonArray() : proxies) {
            accounts.add(id.getAsString());
        }
        int index = Integer.parseInt(call.param(1));
        JsonObject feeds = call.data.object("components_home").getAsJsonObject("Feeds");
        boolean removed = false;
        for (int i = 0; i < accounts.size(); i++) {
            JsonArray feed = feeds.getAsJsonArray(accounts.get(i));
            for (int j = 0; feed != null && (index < 0 || index == i) && j < feed.size(); j++) {
                if (feed.get(j).getAsJsonObject().get("Identifier").getAsString().equals(call.query("id"))) {
                    feed.remove(j);
                    removed = true;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", removed);
        call.json(reply);
    }

    // endregion

    // region helpers

    /** The CovidStatus record (compsb.json) of the patient at the path's {PatientIndex}; null (answered) if none. */
    private JsonObject covidRecord(Call call) {
        String patient = patientId(call);
        for (JsonElement record : patient == null ? new JsonArray() : call.data.object("compsb").getAsJsonArray("CovidStatus")) {
            if (patient.equals(DataStore.str(record.getAsJsonObject(), "PatientID"))) {
                return record.getAsJsonObject();
            }
        }
        if (patient != null) {
            call.text(404, "No COVID-19 record of " + patient);
        }
        return null;
    }

    /** The account ID of the patient at the path's {PatientIndex}: the user's own record, then the proxies. */
    private String patientId(Call call) {
        return CompsbEndpoints.patientId(sessions, call);
    }

    // endregion
}
