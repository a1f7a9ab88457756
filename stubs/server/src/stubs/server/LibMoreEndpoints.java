package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the portal's fitness-link services of the library (googlefit/GoogleFitHelper):
 * Flowsheets/GetExternalInfo (what the patient may send, and the devices linked), LinkExternalAccount and
 * UnlinkExternalAccount (this device's link, kept in memory on the patient's entry).
 * Data: libmore.json GoogleFit, one entry per patient (PatientID, IsAllowed, MaxSyncDays, AllowedRows, LinkedDevices).
 * Also the linked organisations' update status (library community CommunityUpdateManager: getCommunityUpdateStatus):
 * each organisation asked about (DxoIds) has finished (Success 1) when it is one of the patient's CommunityLinks, and
 * failed (-1) when not. The answers that read the record of linked organisations carry the patient's links in the
 * portal's community link headers (communityLinks): each link's DxoId, OrganizationName and LinkStatus (CommunityUtil's
 * codes, 1 when left out), and whether one of them can be refreshed (Refreshable).
 */
public final class LibMoreEndpoints implements Router.Area {
    private final Sessions sessions;

    public LibMoreEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2014/Flowsheets/GetExternalInfo", this::externalInfo);
        router.portal("POST", "_2014/Flowsheets/LinkExternalAccount", call -> link(call, true));
        router.portal("POST", "_2014/Flowsheets/UnlinkExternalAccount", call -> link(call, false));
        router.portal("*", "_2019/getCommunityUpdateStatus", this::communityUpdateStatus);
    }

    private void communityUpdateStatus(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        String patient = DataStore.str(session.user(), "AccountID");
        JsonArray statuses = new JsonArray();
        JsonElement asked = call.json().get("DxoIds");
        for (JsonElement dxoId : asked == null || !asked.isJsonArray() ? new JsonArray() : asked.getAsJsonArray()) {
            JsonObject status = new JsonObject();
            status.add("DxoId", dxoId);
            status.addProperty("Success", -1);
            status.addProperty("OrganizationName", dxoId.getAsString());
            for (JsonElement link : call.data.object("libmore").getAsJsonArray("CommunityLinks")) {
                JsonObject known = link.getAsJsonObject();
                if (patient.equals(DataStore.str(known, "PatientID")) && dxoId.getAsString().equals(DataStore.str(known, "DxoId"))) {
                    status.addProperty("Success", 1);
                    status.add("OrganizationName", known.get("OrganizationName"));
                    status.addProperty("FocusWPR", patient);
                }
            }
            statuses.add(status);
        }
        JsonObject reply = new JsonObject();
        reply.add("CommunityUpdateStatuses", statuses);
        call.json(reply);
    }

    /** Sets the community link headers of the answer from the patient's CommunityLinks; none when the patient has no link. */
    static void communityLinks(Call call, String patientId) {
        StringBuilder links = new StringBuilder("X-Epic-H2G-CommunityLinkHeader");
        boolean refreshable = false;
        for (JsonElement element : call.data.object("libmore").getAsJsonArray("CommunityLinks")) {
            JsonObject link = element.getAsJsonObject();
            if (DataStore.str(link, "PatientID").equals(patientId)) {
                links.append('~').append(DataStore.str(link, "DxoId")).append('^').append(DataStore.str(link, "OrganizationName"))
                        .append('^').append(link.has("LinkStatus") ? link.get("LinkStatus").getAsInt() : 1).append('^');
                refreshable |= DataStore.bool(link, "Refreshable");
            }
        }
        if (links.indexOf("~") > 0) {
            call.setHeader("COMMUNITY_LINK_STATUS", links.toString());
            call.setHeader("COMMUNITY_HAS_DXR_LINK", String.valueOf(refreshable));
        }
    }

    /** The patient's fitness link: may read and write once the link asked about is one of this patient's. */
    private void externalInfo(Call call) throws Exception {
        JsonObject fit = fitOf(call);
        if (fit == null) {
            return;
        }
        String linkId = text(call, "ExternalLinkID");
        boolean linked = false;
        for (JsonElement device : fit.getAsJsonArray("LinkedDevices")) {
            linked |= linkId != null && linkId.equals(DataStore.str(device.getAsJsonObject(), "LinkID"));
        }
        JsonObject reply = new JsonObject();
        reply.add("IsAllowed", fit.get("IsAllowed"));
        reply.addProperty("CanRead", linked);
        reply.addProperty("CanWrite", linked);
        reply.add("MaxSyncDays", fit.get("MaxSyncDays"));
        JsonObject rows = new JsonObject();
        rows.add("AllowedRowInformation", fit.get("AllowedRows"));
        reply.add("AllowedRows", rows);
        JsonArray devices = new JsonArray();
        for (JsonElement device : fit.getAsJsonArray("LinkedDevices")) {
            JsonObject copy = device.getAsJsonObject().deepCopy();
            copy.remove("LinkID");
            devices.add(copy);
        }
        JsonObject deviceList = new JsonObject();
        deviceList.add("LinkedDevice", devices);
        reply.add("LinkedDevices", deviceList);
        call.xml(Call.toXml("GetExternalInfoResponse", reply));
    }

    /** Links the device (DeviceID) to the patient, with a new link id, or takes its link off. */
    private void link(Call call, boolean add) throws Exception {
        JsonObject fit = fitOf(call);
        if (fit == null) {
            return;
        }
        String deviceId = text(call, "DeviceID");
        JsonArray devices = fit.getAsJsonArray("LinkedDevices");
        JsonObject kept = null;
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (DataStore.str(devices.get(i).getAsJsonObject(), "ID").equals(deviceId)) {
                kept = devices.remove(i).getAsJsonObject();
            }
        }
        JsonObject reply = new JsonObject();
        if (add) {
            JsonObject device = new JsonObject();
            device.addProperty("ID", deviceId);
            device.addProperty("Name", "This device");
            device.addProperty("LinkID", UUID.randomUUID().toString());
            devices.add(device);
            reply.add("ExternalLinkID", device.get("LinkID"));
        } else if (kept == null) {
            call.text(404, "Device " + deviceId + " is not linked");
            return;
        }
        reply.addProperty("Status", "Success");
        call.xml(Call.toXml(add ? "LinkExternalAccountResponse" : "UnlinkExternalAccountResponse", reply));
    }

    /** The signed-in patient's GoogleFit entry; else null after a 401 or 404 answer. */
    private JsonObject fitOf(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        for (JsonElement entry : call.data.object("libmore").getAsJsonArray("GoogleFit")) {
            if (DataStore.str(session.user(), "AccountID").equals(DataStore.str(entry.getAsJsonObject(), "PatientID"))) {
                return entry.getAsJsonObject();
            }
        }
        call.text(404, "No fitness link for this patient");
        return null;
    }

    private static String text(Call call, String tag) throws Exception {
        Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(call.body().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        NodeList found = request.getElementsByTagName(tag);
        return found.getLength() > 0 ? found.item(0).getTextContent() : null;
    }
}
