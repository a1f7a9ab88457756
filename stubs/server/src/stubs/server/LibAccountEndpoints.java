/*
 * Serves the account, billing, insurance, device, preference, alert, password and flowsheet calls
 * from the shared "libaccount" data: register binds each portal route to one handler, and each
 * handler goes through user (directly or via own, paperless or preferencesOf), which answers 401
 * and yields null when no session of this organisation is found. Entries count as the user's when
 * their PatientID equals the user's AccountID, and writes change those JSON objects in place, so
 * later calls in the same run see new devices, paperless status, preferences, readings and
 * passwords. XML request bodies are read with DOM through request and text, and replies are XML
 * built by Call.toXml or by string concatenation.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the library's XML web services of the account, billing and insurance screens (library root
 * utilities/CustomAsyncTask: the organisation's REST root, the namespace suffix, the endpoint): insurance
 * coverages and ID cards (insurance/InsuranceService), a billing account's details, paperless statements and a
 * statement's PDF (billing/BillDetailLoader), the devices and notification preferences of account settings
 * (accountsettings/AccountSettingsApi), password changes (accountsettings/AccountSecurityHelper), the home
 * screen's alerts (alerts/AlertLoader) and Track My Health's flowsheets (trackmyhealth/FlowsheetRequests). Each
 * call works on the signed-in user's own records. Data: libaccount.json (Coverages, BillingAccounts, Paperless,
 * Devices, Preferences, Alerts, Flowsheets, each entry with the PatientID it belongs to); passwords are those of
 * users.json.
 */
public final class LibAccountEndpoints implements Router.Area {
    private static final String NAMESPACE = "urn:mychart-library:services";
    /** How the services write an instant (library root utilities/DateUtil SERVER). */
    private static final String SERVER_INSTANT = "M/d/yyyy h:mm:ss a";

    private final Sessions sessions;

    public LibAccountEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("GET", "_2014/insurance/getcoverages", this::coverages);
        router.portal("GET", "_2014/insurance/getidcard/{id}", this::idCard);
        router.portal("POST", "_2012/Billing/GetBillDetail", this::billDetail);
        router.portal("POST", "_2012/Billing/GetPaperlessSettings", this::paperlessSettings);
        router.portal("POST", "_2012/Billing/UpdatePaperlessStatus", this::updatePaperless);
        router.portal("POST", "_2012/Billing/GetStatementPdf", this::statementPdf);
        router.portal("GET", "_2015/auth/device/list", this::devices);
        router.portal("POST", "_2015/auth/device/add", this::addDevice);
        router.portal("POST", "_2015/auth/device/remove", this::removeDevice);
        router.portal("GET", "_2015/auth/device/removeall", this::removeAllDevices);
        router.portal("POST", "_2016/auth/device/save", this::saveDevice);
        router.portal("GET", "_2016/preferences/getPatientPreferences", this::preferences);
        router.portal("POST", "_2016/preferences/savePreferencesReview", this::savePreferences);
        router.portal("GET", "/alerts", call -> alerts(call, ""));
        router.portal("GET", "_2016/alerts", call -> alerts(call, "_2016"));
        router.portal("POST", "_2017/auth/ResetPassword", call -> setPassword(call, true));
        router.portal("POST", "_2017/auth/SetNewPassword", call -> setPassword(call, false));
        router.portal("GET", "_2014/Flowsheets", this::flowsheets);
        router.portal("POST", "_2014/Flowsheets/GetReadings", this::readings);
        router.portal("POST", "_2014/Flowsheets/AddReadings", this::addReadings);
    }

    // region insurance

    private void coverages(Call call) throws Exception {
        JsonObject user = user(call);
        if (user != null) {
            JsonObject reply = new JsonObject();
            JsonObject list = new JsonObject();
            JsonArray coverages = new JsonArray();
            for (JsonObject coverage : mine(call, "Coverages", user)) {
                JsonObject item = new JsonObject();
                for (String field : new String[] {"CoverageID", "DisplayName", "MemberID"}) {
                    item.add(field, coverage.get(field));
                }
                coverages.add(item);
            }
            list.add("Coverage", coverages);
            reply.add("Coverages", list);
            call.xml(Call.toXml("CoveragesResponse", reply));
        }
    }

    private void idCard(Call call) throws Exception {
        JsonObject coverage = own(call, "Coverages", "CoverageID", call.param(1));
        if (coverage != null) {
            call.xml("<IDCardResponse><HTMLString>" + Call.esc(DataStore.str(coverage, "IdCardHtml")) + "</HTMLString></IDCardResponse>");
        }
    }

    // endregion

    // region billing

    private void billDetail(Call call) throws Exception {
        Element request = request(call);
        JsonObject account = own(call, "BillingAccounts", "AccountID", text(request, "AccountID"));
        if (account == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("OutstandingBalance", account.get("OutstandingBalance"));
        reply.add("AmountDue", account.get("AmountDue"));
        reply.addProperty("RecentStatementsEnabled", true);
        JsonArray statements = new JsonArray();
        for (JsonElement statement : account.getAsJsonArray("Statements")) {
            JsonObject item = statement.getAsJsonObject().deepCopy();
            item.add("AccountID", account.get("AccountID"));
            item.add("AccountType", account.get("AccountType"));
            statements.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("Statement", statements);
        reply.add("Statements", list);
        reply.addProperty("UnviewableStatementsAvailable", false);
        call.xml(Call.toXml("GetBillDetailResponse", reply));
    }

    private void paperlessSettings(Call call) throws Exception {
        JsonObject settings = paperless(call);
        if (settings != null) {
            call.xml(Call.toXml("GetPaperlessSettingsResponse", settings));
        }
    }

    /**
     * Signs the patient up (NewStatus 1) with the email or phone sent, or cancels (2). Result code 2: the phone has
     * not ten digits; 3: sign-up with neither contact; 0: done.
     */
    private void updatePaperless(Call call) throws Exception {
        JsonObject settings = paperless(call);
        if (settings == null) {
            return;
        }
        Element request = request(call);
        String status = text(request, "NewStatus");
        String email = blankToNull(text(request, "PatientEmail"));
        String phone = blankToNull(text(request, "PatientPhone"));
        int result = 0;
        if ("1".equals(status)) {
            if (phone != null && phone.replaceAll("\\D", "").length() != 10) {
                result = 2;
            } else if (email == null && phone == null) {
                result = 3;
            } else {
                settings.addProperty("EmailAddress", email == null ? DataStore.str(settings, "EmailAddress") : email);
                settings.addProperty("PhoneNumber", phone == null ? DataStore.str(settings, "PhoneNumber") : phone);
            }
        } else if (!"2".equals(status)) {
            call.text(400, "Unknown NewStatus " + status);
            return;
        }
        if (result == 0) {
            settings.addProperty("Status", status);
        }
        call.xml("<UpdatePaperlessStatusResponse><NewStatus>" + Call.esc(DataStore.str(settings, "Status"))
                + "</NewStatus><ResultCode>" + result + "</ResultCode></UpdatePaperlessStatusResponse>");
    }

    /** A one-page PDF that lists the statement's account, number, date and balance; the statement is then viewed. */
    private void statementPdf(Call call) throws Exception {
        Element request = request(call);
        JsonObject account = own(call, "BillingAccounts", "AccountID", text(request, "AccountID"));
        if (account == null) {
            return;
        }
        for (JsonElement element : account.getAsJsonArray("Statements")) {
            JsonObject statement = element.getAsJsonObject();
            if (DataStore.str(statement, "BillNumber").equals(text(request, "BillNumber"))) {
                statement.addProperty("IsViewed", true);
                String pdf = pdf("Statement " + DataStore.str(statement, "BillNumber") + " of account "
                        + DataStore.str(account, "AccountID") + ", " + DataStore.str(statement, "Date")
                        + ", balance " + DataStore.str(statement, "Balance"));
                call.xml("<GetStatementPdfResponse><PdfData>" + Base64.getEncoder().encodeToString(pdf.getBytes(StandardCharsets.ISO_8859_1))
                        + "</PdfData></GetStatementPdfResponse>");
                return;
            }
        }
        call.text(404, "No such statement");
    }

    private static String pdf(String line) {
        String content = "BT /F1 12 Tf 40 740 Td (" + line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }

    // endregion

    // region devices and preferences

    private void devices(Call call) throws Exception {
        JsonObject user = user(call);
        if (user != null) {
            call.xml(Call.toXml("ArrayOfDevice", wrap("Device", mine(call, "Devices", user))));
        }
    }

    /** Registers a device for the user whose username and password are sent; it gets a token for device logins. */
    private void addDevice(Call call) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        Element request = request(call);
        JsonObject checked = sessions.checkPassword(call.org, text(request, "Username"), text(request, "Password"));
        if (checked != user) {
            call.xml("<AddDeviceResponse><Status>ADD_DEVICE_FAILED</Status></AddDeviceResponse>");
            return;
        }
        Element sent = (Element) request.getElementsByTagName("Device").item(0);
        JsonObject device = findDevice(call, user, text(sent, "ID"));
        if (device == null) {
            device = new JsonObject();
            device.add("PatientID", user.get("AccountID"));
            call.data.object("libaccount").getAsJsonArray("Devices").add(device);
        }
        for (String field : new String[] {"ID", "Name", "Model", "AppID"}) {
            device.addProperty(field, text(sent, field));
        }
        // The device's token signs the user in again (authenticate by device token), as a session's token does.
        String token = sessions.open(user, call.org).token();
        device.addProperty("Token", token);
        call.xml("<AddDeviceResponse><Status>ADD_DEVICE_SUCCEEDED</Status><Token>" + token + "</Token></AddDeviceResponse>");
    }

    private void removeDevice(Call call) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        NodeList ids = request(call).getElementsByTagName("ID");
        boolean removed = false;
        for (int i = 0; i < ids.getLength(); i++) {
            removed |= removeDevices(call, user, ids.item(i).getTextContent());
        }
        call.xml("<RemoveDevicesResponse><Success>" + removed + "</Success></RemoveDevicesResponse>");
    }

    private void removeAllDevices(Call call) throws Exception {
        JsonObject user = user(call);
        if (user != null) {
            removeDevices(call, user, null);
            call.xml("<RemoveAllDevicesResponse><Success>true</Success></RemoveAllDevicesResponse>");
        }
    }

    /** Keeps this device's push registration: its token, status and versions; a new device unless suppressed. */
    private void saveDevice(Call call) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        Element request = request(call);
        JsonObject device = findDevice(call, user, text(request, "ID"));
        if (device == null && !Boolean.parseBoolean(text(request, "SuppressDeviceCreation"))) {
            device = new JsonObject();
            device.add("PatientID", user.get("AccountID"));
            device.addProperty("ID", text(request, "ID"));
            device.addProperty("Name", text(request, "DeviceName"));
            call.data.object("libaccount").getAsJsonArray("Devices").add(device);
        }
        if (device != null) {
            for (String field : new String[] {"AppID", "PNToken", "PNStatus", "OSVersion", "SenderID"}) {
                device.addProperty(field, text(request, field));
            }
        }
        call.xml("<SaveDeviceResponse><Success>" + (device != null) + "</Success></SaveDeviceResponse>");
    }

    private void preferences(Call call) throws Exception {
        JsonObject preferences = preferencesOf(call);
        if (preferences != null) {
            call.xml("<GetPrefsResponse><Email>" + Call.esc(DataStore.str(preferences, "Email")) + "</Email><Phone>"
                    + Call.esc(DataStore.str(preferences, "Phone")) + "</Phone></GetPrefsResponse>");
        }
    }

    /**
     * Saves the reviewed email and phone. A phone without ten digits fails; a value that differs from the one on
     * file is reported as mismatched.
     */
    private void savePreferences(Call call) throws Exception {
        JsonObject preferences = preferencesOf(call);
        if (preferences == null) {
            return;
        }
        Element request = request(call);
        String email = blankToNull(text(request, "Email"));
        String phone = blankToNull(text(request, "Phone"));
        boolean phoneValid = phone == null || phone.replaceAll("\\D", "").length() == 10;
        StringBuilder reply = new StringBuilder("<PreferencesReviewAlertResponse><IsSuccess>" + phoneValid + "</IsSuccess>");
        if (phoneValid) {
            reply.append("<HasMismatchedEmail>").append(email != null && !email.equalsIgnoreCase(DataStore.str(preferences, "Email")))
                    .append("</HasMismatchedEmail><HasMismatchedPhone>").append(phone != null && !phone.equals(DataStore.str(preferences, "Phone")))
                    .append("</HasMismatchedPhone><ContactVerificationDisabled>true</ContactVerificationDisabled>");
            if (email != null) {
                preferences.addProperty("Email", email);
            }
            if (phone != null) {
                preferences.addProperty("Phone", phone);
            }
        }
        call.xml(reply.append("<IsPhoneValid>").append(phoneValid).append("</IsPhoneValid></PreferencesReviewAlertResponse>").toString());
    }

    // endregion

    // region flowsheets

    /** The patient's flowsheets with their rows and row groups, active and completed. */
    private void flowsheets(Call call) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        JsonArray flowsheets = new JsonArray();
        for (JsonObject flowsheet : mine(call, "Flowsheets", user)) {
            JsonObject item = flowsheet.deepCopy();
            item.remove("PatientID");
            item.remove("Readings");
            JsonObject rows = new JsonObject();
            rows.add("FlowsheetRow", item.remove("Rows"));
            item.add("Rows", rows);
            JsonArray groups = new JsonArray();
            for (JsonElement group : flowsheet.getAsJsonArray("RowGroups")) {
                JsonObject copy = group.getAsJsonObject().deepCopy();
                JsonObject ids = new JsonObject();
                ids.add("string", copy.remove("RowIDs"));
                copy.add("RowIDs", ids);
                groups.add(copy);
            }
            JsonObject groupList = new JsonObject();
            groupList.add("FlowsheetRowGroup", groups);
            item.add("RowGroups", groupList);
            flowsheets.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "Success");
        JsonObject list = new JsonObject();
        list.add("Flowsheet", flowsheets);
        reply.add("Flowsheets", list);
        call.xml(Call.toXml("GetFlowsheetsResponse", reply));
    }

    /** The flowsheet's readings taken in the window asked for, oldest first; a reading in the data may be DaysAgo. */
    private void readings(Call call) throws Exception {
        Element request = request(call);
        JsonObject flowsheet = own(call, "Flowsheets", "ID", text(request, "EpisodeID"));
        if (flowsheet == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_INSTANT, Locale.US);
        Date start = format.parse(text(request, "StartInstant"));
        Date end = format.parse(text(request, "EndInstant"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : readingsOf(flowsheet)) {
            JsonObject reading = element.getAsJsonObject();
            Date taken = format.parse(instant(reading));
            if (!taken.before(start) && !taken.after(end)) {
                JsonObject item = reading.deepCopy();
                item.remove("DaysAgo");
                item.addProperty("InstantTaken", instant(reading));
                item.addProperty("OriginalInstantTaken", instant(reading));
                item.addProperty("IsEditable", true);
                found.add(item);
            }
        }
        found.sort((a, b) -> parse(format, DataStore.str(a, "InstantTaken")).compareTo(parse(format, DataStore.str(b, "InstantTaken"))));
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", "Success");
        reply.add("Readings", wrap("FlowsheetReading", found));
        reply.addProperty("IsTruncated", false);
        call.xml(Call.toXml("GetReadingsResponse", reply));
    }

    /** Adds new readings, changes edited ones (by their Line) and removes those sent with a nil value. */
    private void addReadings(Call call) throws Exception {
        Element request = request(call);
        JsonObject flowsheet = own(call, "Flowsheets", "ID", text(request, "EpisodeID"));
        if (flowsheet == null) {
            return;
        }
        JsonArray readings = readingsOf(flowsheet);
        NodeList sent = request.getElementsByTagName("NewFlowsheetReading");
        for (int i = 0; i < sent.getLength(); i++) {
            Element reading = (Element) sent.item(i);
            JsonObject kept = null;
            for (JsonElement element : readings) {
                if (text(reading, "Line") != null && text(reading, "Line").equals(DataStore.str(element.getAsJsonObject(), "Line"))
                        && text(reading, "RowID").equals(DataStore.str(element.getAsJsonObject(), "RowID"))) {
                    kept = element.getAsJsonObject();
                }
            }
            String value = null;
            String kind = null;
            for (String field : new String[] {"NumericValue", "StringValue", "Value"}) {
                NodeList values = reading.getElementsByTagName(field);
                if (values.getLength() > 0 && !"true".equals(((Element) values.item(0)).getAttribute("i:nil"))) {
                    value = values.item(0).getTextContent();
                    kind = field.equals("Value") ? "CustomListValue" : field;
                }
            }
            if (value == null) {
                readings.remove(kept);
                continue;
            }
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("RowID", text(reading, "RowID"));
                int line = 1;
                for (JsonElement element : readings) {
                    line = Math.max(line, Integer.parseInt(DataStore.str(element.getAsJsonObject(), "Line")) + 1);
                }
                kept.addProperty("Line", String.valueOf(line));
                readings.add(kept);
            }
            kept.remove("DaysAgo");
            kept.addProperty("InstantTaken", text(reading, "InstantTaken"));
            kept.addProperty(kind, value);
        }
        call.xml("<AddReadingsResponse><Status>Success</Status></AddReadingsResponse>");
    }

    private static JsonArray readingsOf(JsonObject flowsheet) {
        if (!flowsheet.has("Readings")) {
            flowsheet.add("Readings", new JsonArray());
        }
        return flowsheet.getAsJsonArray("Readings");
    }

    /** A reading's instant: as stored, or DaysAgo days before now at 8 in the morning. */
    private static String instant(JsonObject reading) {
        if (!reading.has("DaysAgo")) {
            return DataStore.str(reading, "InstantTaken");
        }
        LocalDateTime taken = LocalDate.now().minusDays(reading.get("DaysAgo").getAsInt()).atTime(8, 0);
        return taken.format(DateTimeFormatter.ofPattern(SERVER_INSTANT, Locale.US));
    }

    private static Date parse(SimpleDateFormat format, String text) {
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }

    // endregion

    // region alerts and password

    /** The user's alerts with their options; the type goes by number in the versioned namespaces and by name in the first one. */
    private void alerts(Call call, String namespace) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        StringBuilder xml = new StringBuilder("<ArrayOfAlert xmlns=\"" + NAMESPACE + namespace + "\">");
        for (JsonObject alert : mine(call, "Alerts", user)) {
            String type = namespace.isEmpty() ? DataStore.str(alert, "Type") : DataStore.str(alert, "TypeNumber");
            xml.append("<Alert><Type>").append(Call.esc(type)).append("</Type><Count>").append(DataStore.str(alert, "Count"))
                    .append("</Count><Key>").append(Call.esc(DataStore.str(alert, "Key"))).append("</Key><Options>");
            if (alert.has("Options")) {
                alert.getAsJsonObject("Options").entrySet().forEach(option -> xml.append("<Option><Key>").append(Call.esc(option.getKey()))
                        .append("</Key><Value>").append(Call.esc(option.getValue().getAsString())).append("</Value></Option>"));
            }
            xml.append("</Options></Alert>");
        }
        call.xml(xml.append("</ArrayOfAlert>").toString());
    }

    /** Changes the user's password; ResetPassword checks the old one first. New ones need eight characters. */
    private void setPassword(Call call, boolean checkOld) throws Exception {
        JsonObject user = user(call);
        if (user == null) {
            return;
        }
        Element request = request(call);
        String newPassword = text(request, "NewPassword");
        String error = "";
        if (checkOld && !DataStore.str(user, "Password").equals(text(request, "OldPassword"))) {
            error = "INCORRECT_OLD_PASSWORD";
        } else if (newPassword == null || newPassword.length() < 8) {
            error = "LENGTH";
        } else {
            user.addProperty("Password", newPassword);
        }
        call.xml("<SetPasswordResponse><Success>" + error.isEmpty() + "</Success><Error>" + error + "</Error></SetPasswordResponse>");
    }

    // endregion

    // region helpers

    /** The signed-in user (the ticket alone or as "username:ticket:method"), or null after a 401 answer. */
    private JsonObject user(Call call) {
        Sessions.Session session = sessions.of(call);
        String authorization = call.header("Authorization");
        if (session == null && authorization != null) {
            String[] parts = authorization.trim().substring(authorization.trim().lastIndexOf(' ') + 1).split(":");
            session = parts.length == 3 ? sessions.find(parts[1]) : null;
        }
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        return session.user();
    }

    private static List<JsonObject> mine(Call call, String list, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = call.data.object("libaccount").getAsJsonArray(list);
        for (JsonElement element : all == null ? new JsonArray() : all) {
            if (DataStore.str(user, "AccountID").equals(DataStore.str(element.getAsJsonObject(), "PatientID"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** The signed-in user's entry of the list with this field value; else null after a 401 or 404 answer. */
    private JsonObject own(Call call, String list, String field, String value) {
        JsonObject user = user(call);
        if (user == null) {
            return null;
        }
        for (JsonObject entry : mine(call, list, user)) {
            if (value != null && value.equalsIgnoreCase(DataStore.str(entry, field))) {
                return entry;
            }
        }
        call.text(404, "No " + field + " " + value + " of this patient");
        return null;
    }

    private JsonObject paperless(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return null;
        }
        List<JsonObject> found = mine(call, "Paperless", user);
        JsonObject settings = found.isEmpty() ? null : found.get(0);
        if (settings == null) {
            call.text(404, "No paperless statements for this patient");
        }
        return settings;
    }

    private JsonObject preferencesOf(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return null;
        }
        List<JsonObject> found = mine(call, "Preferences", user);
        if (!found.isEmpty()) {
            return found.get(0);
        }
        JsonObject preferences = new JsonObject();
        preferences.add("PatientID", user.get("AccountID"));
        call.data.object("libaccount").getAsJsonArray("Preferences").add(preferences);
        return preferences;
    }

    private static JsonObject findDevice(Call call, JsonObject user, String id) {
        for (JsonObject device : mine(call, "Devices", user)) {
            if (id != null && id.equals(DataStore.str(device, "ID"))) {
                return device;
            }
        }
        return null;
    }

    /** Removes the user's device with this id, or all of them for null; true if one went. */
    private static boolean removeDevices(Call call, JsonObject user, String id) {
        boolean removed = false;
        for (Iterator<JsonElement> it = call.data.object("libaccount").getAsJsonArray("Devices").iterator(); it.hasNext(); ) {
            JsonObject device = it.next().getAsJsonObject();
            if (DataStore.str(user, "AccountID").equals(DataStore.str(device, "PatientID"))
                    && (id == null || id.equals(DataStore.str(device, "ID")))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static JsonObject wrap(String itemName, Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            copy.remove("PatientID");
            copy.remove("Token");
            array.add(copy);
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add(itemName, array);
        return wrapper;
    }

    private static Element request(Call call) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(call.body().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    private static String text(Element parent, String tag) {
        NodeList found = parent == null ? null : parent.getElementsByTagName(tag);
        return found != null && found.getLength() > 0 ? found.item(0).getTextContent() : null;
    }

    private static String blankToNull(String text) {
        return text == null || text.isBlank() ? null : text.trim();
    }

    // endregion
}
