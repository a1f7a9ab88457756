package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the library's XML web services of the patient's record (library root messages,
 * healthadvisories, healthsummary, medications, testresults, clinical, images; reached through
 * utilities/CustomAsyncTask at the organisation's REST root plus the namespace suffix). Each call
 * answers for the signed-in user's own record from librecord.json, where every item names its
 * "Patient"; what is posted (sent messages, deletions, topics marked complete, refill requests
 * and their payments, the cards typed in the refill payment page)
 * changes those items in memory. Items are written as XML under the element names the library's
 * parsers read.
 */
public final class LibrecordEndpoints implements Router.Area {
    private static final int PAGE = 20;
    private static final String SERVER_DATE = "M/d/yyyy";

    private final Sessions sessions;

    public LibrecordEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("GET", "/inboxList/{start}", call -> signedIn(call, this::inboxList));
        router.portal("POST", "_2017/messages/getInboxMessageList", call -> signedIn(call, this::messageList));
        router.portal("GET", "/messageDetail/{id}", call -> signedIn(call, p -> messageDetail(call, p, call.param(1))));
        router.portal("POST", "_2017/messages/messageDetail", call -> signedIn(call, p -> messageDetail(call, p, value(call.body(), "MessageID"))));
        router.portal("POST", "_2017/messages/getMessageAttachments", call -> signedIn(call, this::attachments));
        router.portal("POST", "/deleteMessages", call -> signedIn(call, this::deleteMessage));
        router.portal("POST", "_2017/messages/getViewers", call -> signedIn(call, this::viewers));
        router.portal("POST", "_2015/message/checkReply", call -> signedIn(call, this::checkReply));
        router.portal("POST", "_2015/messages/composeSettings", call -> signedIn(call, this::composeSettings));
        router.portal("POST", "_2015/messages/customerServiceTopics", call -> signedIn(call, this::customerServiceTopics));
        router.portal("POST", "_2015/messages/send", call -> signedIn(call, this::send));
        router.portal("GET", "_2013/healthAdvisory", call -> signedIn(call, this::healthAdvisories));
        router.portal("GET", "_2017/healthAdvisory", call -> signedIn(call, this::healthAdvisories));
        router.portal("POST", "_2017/healthAdvisory/MarkComplete", call -> signedIn(call, this::markComplete));
        router.portal("GET", "/allergies", call -> signedIn(call, p -> list(p, "allergies", "ArrayOfAllergy", "Allergy")));
        router.portal("POST", "_2016/ClinicalInfo/allergies", call -> signedIn(call, p -> list(p, "allergies", "GetAllergiesResponse", "Allergies", "Allergy")));
        router.portal("GET", "/currentHealthIssues", call -> signedIn(call, p -> list(p, "healthIssues", "ArrayOfCurrentHealthIssue", "CurrentHealthIssue")));
        router.portal("POST", "_2016/ClinicalInfo/currentHealthIssues",
                call -> signedIn(call, p -> list(p, "healthIssues", "GetCurrentHealthIssuesResponse", "CurrentHealthIssues", "CurrentHealthIssue")));
        router.portal("GET", "/immunizations", call -> signedIn(call, p -> list(p, "immunizations", "ArrayOfImmunization", "Immunization")));
        router.portal("GET", "_2012/medications", call -> signedIn(call, p -> list(p, "medications", "ArrayOfMedication", "Medication")));
        router.portal("POST", "_2018/medication/preferredpharmacies", call -> signedIn(call, this::preferredPharmacies));
        router.portal("POST", "_2012/medication/refillpaymentinformation", call -> signedIn(call, this::refillPayment));
        router.portal("POST", "_2012/medication/refillRequest", call -> signedIn(call, this::refillRequest));
        router.org("POST", "/RxRefillPayment/Card", call -> signedIn(call, this::storeCard));
        router.portal("POST", "_2016/ClinicalInfo/GetProviders", call -> signedIn(call, p -> list(p, "providers", "GetProvidersResponse", "Providers", "Provider")));
        router.portal("POST", "_2016/ClinicalInfo/GetGoals", call -> signedIn(call, this::goals));
        router.portal("POST", "_2016/Shared/GetProviderBlobPhoto", call -> signedIn(call, this::providerPhoto));
        router.portal("GET", "/testResultDetail/{id}/*", call -> signedIn(call, this::testResultDetail));
        router.portal("*", "_2019/{patientIndex}/Screenings", call -> signedIn(call, this::screenings));
        router.portal("POST", "_2019/{patientIndex}/Document/getDocument", call -> signedIn(call, this::document));
        router.portal("POST", "_2022/{patientIndex}/TestResults/getBlobScan", call -> signedIn(call, this::blobScan));
    }

    /** One endpoint's work for the signed-in user's own record. */
    private interface PatientCall {
        void handle(Patient patient) throws Exception;
    }

    /** The signed-in user's record: its ID and the user's session. */
    record Patient(Call call, String id, Sessions.Session session) {}

    /**
     * Runs the work for the session's user; 401 without a session of this organisation. The
     * library sends the ticket alone, the components root as "username:ticket:encryption".
     */
    private void signedIn(Call call, PatientCall work) throws Exception {
        Sessions.Session session = sessions.of(call);
        String authorization = call.header("Authorization");
        if (session == null && authorization != null) {
            String[] parts = authorization.trim().substring(authorization.trim().lastIndexOf(' ') + 1).split(":");
            session = parts.length == 3 ? sessions.find(parts[1]) : null;
        }
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return;
        }
        work.handle(new Patient(call, DataStore.str(session.user(), "AccountID"), session));
    }

    // region messages

    /** The patient's messages of one folder (1 inbox, 2 sent), newest first. */
    private List<JsonObject> messages(Patient patient, int folder) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : items(patient.call(), "messages", patient.id())) {
            if (message.get("Folder").getAsInt() == folder) {
                found.add(message);
            }
        }
        found.sort((a, b) -> parse(DataStore.str(b, "Date")).compareTo(parse(DataStore.str(a, "Date"))));
        return found;
    }

    /** The messages after the one with startId (-1: from the first), one page. */
    private static List<JsonObject> page(List<JsonObject> all, String startId) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (DataStore.str(all.get(i), "ObjectID").equals(startId)) {
                from = i + 1;
            }
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
    }

    private void inboxList(Patient patient) throws Exception {
        StringBuilder xml = new StringBuilder("<ArrayOfMessage>");
        for (JsonObject message : page(messages(patient, 1), patient.call().param(1))) {
            xml.append(Call.toXml("Message", summary(message)));
        }
        patient.call().xml(xml.append("</ArrayOfMessage>").toString());
    }

    /** The H2G list: one folder, paged by the NextItemID of the request's tracker. */
    private void messageList(Patient patient) throws Exception {
        String body = patient.call().body();
        String folder = value(body, "MessageFolder");
        List<JsonObject> all = messages(patient, folder == null ? 1 : Integer.parseInt(folder));
        String next = value(body, "NextItemID");
        List<JsonObject> page = page(all, next == null ? "-1" : next);
        StringBuilder xml = new StringBuilder("<GetMessageListResponse><MessageList>");
        page.forEach(message -> xml.append(Call.toXml("Message", summary(message))));
        xml.append("</MessageList>");
        boolean more = !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1;
        if (more) {
            JsonObject tracker = new JsonObject();
            tracker.add("Organization", organisation(patient));
            tracker.add("NextItemID", page.get(page.size() - 1).get("ObjectID"));
            xml.append(Call.toXml("nextMessagesMap", wrap("IncrementalLoadingTracker", tracker)));
        }
        patient.call().xml(xml.append("<LoadMore>").append(more).append("</LoadMore></GetMessageListResponse>").toString());
    }

    /** A message as the list shows it: what the detail has, less the attachments' and viewers' data. */
    private static JsonObject summary(JsonObject message) {
        JsonObject summary = message.deepCopy();
        JsonArray attachments = message.getAsJsonArray("Attachments");
        for (String internal : new String[] {"Patient", "Folder", "Attachments", "Viewers"}) {
            summary.remove(internal);
        }
        summary.addProperty("HasAttachments", attachments != null && attachments.size() > 0);
        summary.addProperty("AttachmentCount", attachments == null ? 0 : attachments.size());
        return summary;
    }

    /** The message; opening an inbox message marks it read. */
    private void messageDetail(Call call, Patient patient, String id) throws Exception {
        JsonObject message = find(items(call, "messages", patient.id()), "ObjectID", id);
        if (message == null) {
            call.text(404, "No message " + id);
            return;
        }
        message.addProperty("Read", true);
        JsonObject detail = summary(message);
        detail.add("OrgInfo", organisation(patient));
        call.xml(Call.toXml("MessageDetail", detail));
    }

    private void attachments(Patient patient) throws Exception {
        JsonObject message = find(items(patient.call(), "messages", patient.id()), "ObjectID", value(patient.call().body(), "MessageID"));
        JsonArray attachments = message == null ? null : message.getAsJsonArray("Attachments");
        JsonObject reply = new JsonObject();
        reply.add("Attachments", wrap("Attachment", attachments == null ? new JsonArray() : attachments));
        patient.call().xml(Call.toXml("GetMessageAttachmentsResponse", reply));
    }

    private void deleteMessage(Patient patient) throws Exception {
        String id = value(patient.call().body(), "MessageID");
        JsonObject message = find(items(patient.call(), "messages", patient.id()), "ObjectID", id);
        if (message == null) {
            patient.call().text(404, "No message " + id);
            return;
        }
        patient.call().data.object("librecord").getAsJsonArray("messages").remove(message);
        patient.call().xml("<DeleteMessagesResponse><MessageID>" + Call.esc(id) + "</MessageID></DeleteMessagesResponse>");
    }

    private void viewers(Patient patient) throws Exception {
        JsonObject message = find(items(patient.call(), "messages", patient.id()), "ObjectID", value(patient.call().body(), "SecurityString"));
        if (message == null) {
            patient.call().text(404, "No such message");
            return;
        }
        JsonObject reply = new JsonObject();
        JsonArray viewers = message.getAsJsonArray("Viewers");
        reply.add("MessageViewers", wrap("MessageViewer", viewers == null ? new JsonArray() : viewers));
        reply.addProperty("ShowViewersSetting", viewers != null);
        patient.call().xml(Call.toXml("GetMessageViewersResponse", reply));
    }

    /** Status 1 where the message may be answered, 0 otherwise. */
    private void checkReply(Patient patient) throws Exception {
        JsonObject message = find(items(patient.call(), "messages", patient.id()), "ObjectID", value(patient.call().body(), "MessageID"));
        boolean canReply = message != null && DataStore.bool(message, "CanBeReplied");
        patient.call().xml("<CheckMessageReplyResponse><Status>" + (canReply ? 1 : 0) + "</Status></CheckMessageReplyResponse>");
    }

    /**
     * Who the patient may write to: the care team providers that take messages, and the
     * organisation's message pools; the subjects to choose from.
     */
    private void composeSettings(Patient patient) throws Exception {
        JsonObject settings = new JsonObject();
        settings.add("ProviderList", wrap("WPMessageRecipient", recipients(patient)));
        JsonObject config = patient.call().data.object("librecord");
        settings.add("PoolList", wrap("WPMessageRecipient", config.getAsJsonArray("messagePools")));
        settings.add("SubjectList", wrap("WPObject", config.getAsJsonArray("messageSubjects")));
        JsonObject reply = wrap("Settings", settings);
        reply.add("MedicalAdviceHeader", config.get("medicalAdviceHeader"));
        patient.call().xml(Call.toXml("GetComposeSettingsResponse", reply));
    }

    private JsonArray recipients(Patient patient) {
        JsonArray recipients = new JsonArray();
        for (JsonObject provider : items(patient.call(), "providers", patient.id())) {
            if (DataStore.bool(provider, "CanMessage")) {
                JsonObject recipient = new JsonObject();
                recipient.add("Name", provider.get("Name"));
                recipient.add("ObjectID", provider.get("ID"));
                recipient.add("IsPCP", provider.get("IsPCP"));
                recipients.add(recipient);
            }
        }
        return recipients;
    }

    private void customerServiceTopics(Patient patient) throws Exception {
        JsonArray topics = patient.call().data.object("librecord").getAsJsonArray("customerServiceTopics");
        patient.call().xml(Call.toXml("GetCustomerServiceTopicsResponse", wrap("TopicList", wrap("TopicOption", topics))));
    }

    /**
     * Files the message in the patient's sent folder: to a recipient of the compose settings, to
     * customer service on a known topic, or as a reply to a message that may be answered (to its
     * sender). Status 1 when sent, 0 when refused.
     */
    private void send(Patient patient) throws Exception {
        Call call = patient.call();
        String body = call.body();
        JsonObject config = call.data.object("librecord");
        JsonObject to = null;
        String original = value(body, "OriginalMessageID");
        if (original != null) {
            JsonObject replied = find(items(call, "messages", patient.id()), "ObjectID", original);
            to = replied != null && DataStore.bool(replied, "CanBeReplied") ? replied.getAsJsonObject("From") : null;
        } else if ("14".equals(value(body, "MessageType"))) {
            JsonObject topic = find(list(config.getAsJsonArray("customerServiceTopics")), "Value", value(body, "TopicValue"));
            to = topic == null ? null : wrap("Name", topic.get("Name"));
        } else {
            JsonArray all = recipients(patient);
            config.getAsJsonArray("messagePools").forEach(all::add);
            to = find(list(all), "ObjectID", value(body, "RecipientID"));
        }
        String subject = value(body, "Subject");
        if (to == null || subject == null || subject.isBlank() || value(body, "Body") == null) {
            call.xml("<SendMessageResponse><Status>0</Status></SendMessageResponse>");
            return;
        }
        JsonObject message = new JsonObject();
        String id = "MSG-" + (config.getAsJsonArray("messages").size() + 100);
        message.addProperty("Patient", patient.id());
        message.addProperty("Folder", 2);
        message.addProperty("ObjectID", id);
        message.addProperty("Date", new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US).format(new Date()));
        message.addProperty("Read", true);
        message.addProperty("Subject", subject);
        message.addProperty("Body", value(body, "Body"));
        message.add("From", wrap("Name", patient.session().user().get("Name")));
        JsonObject recipient = new JsonObject();
        recipient.add("Name", to.get("Name"));
        recipient.add("ObjectID", to.get("ObjectID"));
        message.add("To", recipient);
        message.addProperty("CanBeReplied", false);
        config.getAsJsonArray("messages").add(message);
        call.xml("<SendMessageResponse><Status>1</Status><MessageID>" + id + "</MessageID></SendMessageResponse>");
    }

    // endregion

    // region health reminders

    private void healthAdvisories(Patient patient) throws Exception {
        JsonArray topics = new JsonArray();
        for (JsonObject topic : items(patient.call(), "healthAdvisories", patient.id())) {
            JsonObject copy = topic.deepCopy();
            copy.remove("Patient");
            topics.add(copy);
        }
        patient.call().xml(Call.toXml("GetHealthAdvisoriesResponse", wrap("HealthAdvisory", topics)));
    }

    /**
     * Marks the topic done on the given date. Refused: a date before the patient's birth, in the
     * future, or the date the topic was last done; a topic that can't be marked complete.
     */
    private void markComplete(Patient patient) throws Exception {
        String body = patient.call().body();
        JsonObject topic = find(items(patient.call(), "healthAdvisories", patient.id()), "TopicID", value(body, "TopicID"));
        Date date = parseDate(value(body, "DateCompleted"));
        JsonObject record = patient.call().data.find("patients", "ID", patient.id());
        Date birth = parseDate(DataStore.str(record, "DateOfBirth"));
        JsonObject info = topic == null ? null : topic.getAsJsonObject("UpdateInformation");
        String error = null;
        if (info == null || !DataStore.bool(info, "CanMarkAsComplete") || DataStore.bool(info, "IsUpdatePending")) {
            error = "NOT_ALLOWED";
        } else if (date == null || date.after(new Date())) {
            error = "INVALID_DATE";
        } else if (birth != null && date.before(birth)) {
            error = "DATE_BEFORE_DOB";
        } else if (value(body, "DateCompleted").equals(DataStore.str(topic, "LastDoneDateISO"))) {
            error = "DATE_DUPLICATE";
        }
        if (error == null) {
            info.addProperty("IsUpdatePending", true);
            info.addProperty("EnteredDateISO", new SimpleDateFormat(SERVER_DATE, Locale.US).format(new Date()));
            topic.addProperty("LastDoneDateISO", value(body, "DateCompleted"));
        }
        patient.call().xml("<MarkCompleteResponse><Success>" + (error == null) + "</Success><ErrorCodes>"
                + (error == null ? "" : "<string>" + error + "</string>") + "</ErrorCodes></MarkCompleteResponse>");
    }

    // endregion

    // region record lists

    /**
     * The patient's items of one kind, each as an itemName element, inside the given elements
     * (the outermost first). Allergies and health issues name the organisation they are from.
     */
    private void list(Patient patient, String kind, String... elements) throws Exception {
        JsonArray items = new JsonArray();
        for (JsonObject item : items(patient.call(), kind, patient.id())) {
            JsonObject copy = item.deepCopy();
            copy.remove("Patient");
            if (kind.equals("allergies") || kind.equals("healthIssues")) {
                copy.add("OrgInfo", wrap("OrganizationInfo", organisation(patient)));
            }
            items.add(copy);
        }
        JsonObject content = wrap(elements[elements.length - 1], items);
        for (int i = elements.length - 2; i > 0; i--) {
            content = wrap(elements[i], content);
        }
        patient.call().xml(Call.toXml(elements[0], content));
    }

    // region refills

    /** The request's medications (by MedicationID string or OrderID) that the patient has. */
    private static List<JsonObject> requestedMedications(Patient patient, String idTag, String field) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        Matcher ids = Pattern.compile("<(?:\\w+:)?" + idTag + "(?:\\s[^>]*)?>([^<]*)</").matcher(patient.call().body());
        while (ids.find()) {
            JsonObject medication = find(items(patient.call(), "medications", patient.id()), field, ids.group(1));
            if (medication != null) {
                found.add(medication);
            }
        }
        return found;
    }

    /** The pharmacies the medications were filled at, then the organisation's others. */
    private void preferredPharmacies(Patient patient) throws Exception {
        JsonArray pharmacies = new JsonArray();
        for (JsonObject medication : requestedMedications(patient, "string", "ID")) {
            if (medication.has("Pharmacy") && !pharmacies.contains(medication.get("Pharmacy"))) {
                pharmacies.add(medication.get("Pharmacy"));
            }
        }
        patient.call().data.object("librecord").getAsJsonArray("pharmacies").forEach(pharmacy -> {
            if (!pharmacies.contains(pharmacy)) {
                pharmacies.add(pharmacy);
            }
        });
        JsonObject reply = wrap("Pharmacies", wrap("Pharmacy", pharmacies));
        reply.addProperty("AllowFreeTextPharmacy", false);
        reply.addProperty("PickupTimeAvailable", false);
        patient.call().xml(Call.toXml("PreferredPharmaciesResponse", reply));
    }

    /** What the refill of the medications costs: the sum of their copays, and each one's. */
    private void refillPayment(Patient patient) throws Exception {
        List<JsonObject> medications = requestedMedications(patient, "OrderID", "OrderID");
        JsonArray orders = new JsonArray();
        for (JsonObject medication : medications) {
            JsonObject order = new JsonObject();
            order.add("MedicationID", medication.get("ID"));
            order.addProperty("Price", copay(medication).toPlainString());
            orders.add(order);
        }
        String amount = copays(medications).toPlainString();
        patient.call().xml("<RefillPaymentInformationResponse><Amount>" + amount + "</Amount><AuthorizationAmount>" + amount
                + "</AuthorizationAmount>" + Call.toXml("MedicationOrders", wrap("MedicationOrder", orders)) + "</RefillPaymentInformationResponse>");
    }

    private static BigDecimal copay(JsonObject medication) {
        return new BigDecimal(medication.has("Copay") ? medication.get("Copay").getAsString() : "0");
    }

    private static BigDecimal copays(List<JsonObject> medications) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject medication : medications) {
            amount = amount.add(copay(medication));
        }
        return amount;
    }

    /**
     * The refill payment page's card form (WebPageEndpoints shows it on the page "rxrefillpayment"); storeCard
     * takes what is typed in it.
     */
    static String cardForm(Call call) {
        return "<form method=\"post\" action=\"" + call.orgUrl(call.org) + "RxRefillPayment/Card\">"
                + "<input name=\"name\" placeholder=\"Name on card\"><input name=\"number\" placeholder=\"Card number\">"
                + "<input name=\"expmm\" placeholder=\"MM\"><input name=\"expyy\" placeholder=\"YY\">"
                + "<select name=\"brand\"><option value=\"1\">Visa</option><option value=\"2\">Mastercard</option></select>"
                + "<button type=\"submit\">Use this card</button></form>";
    }

    /**
     * Keeps the card typed in the payment page on the patient's record (librecord.json paymentCards, its last four
     * digits only) and sends the page to its close, which hands the app the card as WebBillPaymentActivity reads it.
     */
    private void storeCard(Patient patient) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : patient.call().body().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String number = form.getOrDefault("number", "").replace(" ", "");
        if (!number.matches("\\d{12,19}") || !form.getOrDefault("expmm", "").matches("\\d{1,2}") || !form.getOrDefault("expyy", "").matches("\\d{2}")) {
            patient.call().html(400, "rxrefillpayment", "<p>Check the card's number and expiration.</p>" + cardForm(patient.call()));
            return;
        }
        JsonArray cards = array(patient.call(), "paymentCards");
        JsonObject card = new JsonObject();
        card.addProperty("Patient", patient.id());
        card.addProperty("evpid", String.valueOf(cards.size() + 1));
        card.addProperty("LastFour", number.substring(number.length() - 4));
        for (String key : new String[] {"brand", "expmm", "expyy", "name"}) {
            card.addProperty(key, form.getOrDefault(key, ""));
        }
        cards.add(card);
        StringBuilder done = new StringBuilder(patient.call().orgUrl(patient.call().org) + "RxRefillPayment/Done?moworkflow=completeandclose&success=true");
        for (String key : new String[] {"evpid", "brand", "expmm", "expyy", "name"}) {
            done.append('&').append(key).append('=').append(URLEncoder.encode(DataStore.str(card, key), StandardCharsets.UTF_8));
        }
        done.append("&lastfour=").append(DataStore.str(card, "LastFour"));
        patient.call().setHeader("Location", done.toString());
        patient.call().send(303, "text/plain; charset=utf-8", "");
    }

    /**
     * Charges a refill that is delivered (not picked up) and costs something: approved when the amount is the
     * copays' sum and the card one of the patient's, and kept in librecord.json refillPayments; declined
     * otherwise. Null when nothing is due.
     */
    private static JsonObject charge(Patient patient, List<JsonObject> medications) throws Exception {
        String body = patient.call().body();
        BigDecimal due = copays(medications);
        String delivery = value(body, "DeliveryMethod");
        if (delivery == null || delivery.equals("1") || due.signum() <= 0) {
            return null;
        }
        JsonObject card = find(items(patient.call(), "paymentCards", patient.id()), "evpid", value(body, "CardID"));
        String amount = value(body, "Amount");
        boolean approved = card != null && amount != null && amount.matches("[0-9.]+") && new BigDecimal(amount).compareTo(due) == 0;
        JsonObject payment = new JsonObject();
        payment.addProperty("ResultCode", approved ? 1 : 2);
        payment.addProperty("Amount", due.toPlainString());
        if (approved) {
            JsonArray payments = array(patient.call(), "refillPayments");
            payment.addProperty("TransactionID", "RX-" + (payments.size() + 1));
            payment.addProperty("AuthorizationCode", String.format(Locale.US, "%06d", Math.floorMod((DataStore.str(card, "LastFour") + payments.size()).hashCode(), 1000000)));
            JsonObject kept = payment.deepCopy();
            kept.addProperty("Patient", patient.id());
            kept.add("Card", card.get("evpid"));
            payments.add(kept);
        } else {
            payment.addProperty("ResultMessage", card == null ? "Unknown card" : "The amount is not the copay due");
        }
        return payment;
    }

    /** The list NAME of librecord.json, made where the data has none yet. */
    private static JsonArray array(Call call, String name) {
        JsonObject librecord = call.data.object("librecord");
        if (!librecord.has(name)) {
            librecord.add(name, new JsonArray());
        }
        return librecord.getAsJsonArray(name);
    }

    /**
     * Requests the refill of each medication that may be refilled and has none pending, at the
     * chosen pharmacy; the medications are answered with their new state. Refused as a whole when
     * any of them can't be refilled.
     */
    private void refillRequest(Patient patient) throws Exception {
        List<JsonObject> medications = requestedMedications(patient, "OrderID", "OrderID");
        boolean refillable = !medications.isEmpty();
        for (JsonObject medication : medications) {
            refillable &= DataStore.bool(medication, "IsRefillable") && !DataStore.bool(medication, "IsRefillPending");
        }
        JsonObject payment = refillable ? charge(patient, medications) : null;
        boolean paid = payment == null || payment.get("ResultCode").getAsInt() == 1;
        refillable &= paid;
        JsonArray refilled = new JsonArray();
        for (JsonObject medication : refillable ? medications : List.<JsonObject>of()) {
            medication.addProperty("IsRefillPending", true);
            medication.addProperty("RefillStatus", "Requested at " + value(patient.call().body(), "PharmacyName"));
            JsonObject copy = medication.deepCopy();
            copy.remove("Patient");
            refilled.add(copy);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", refillable ? "Success" : paid ? "NotRefillable" : "PaymentDeclined");
        reply.add("RefilledMedications", wrap("RefillMedication", refilled));
        if (payment != null) {
            reply.add("PaymentResponse", payment);
        }
        patient.call().xml(Call.toXml("MedicationRefillResponse", reply));
    }

    // endregion

    /** The goals of the requested condition (all of the patient's where none is named). */
    private void goals(Patient patient) throws Exception {
        String condition = value(patient.call().body(), "ConditionID");
        JsonArray goals = new JsonArray();
        for (JsonObject goal : items(patient.call(), "goals", patient.id())) {
            if (condition == null || condition.isEmpty() || condition.equals(DataStore.str(goal, "ConditionID"))) {
                JsonObject copy = goal.deepCopy();
                copy.remove("Patient");
                copy.remove("ConditionID");
                goals.add(copy);
            }
        }
        patient.call().setHeader("IsSharingNotesEnabled", "true");
        patient.call().xml(Call.toXml("GetGoalsResponse", wrap("Goals", wrap("Goal", goals))));
    }

    /** The provider's photo from the blob store (components_core.json ProviderPhotos), base64; empty when there is none. */
    private void providerPhoto(Patient patient) throws Exception {
        String body = patient.call().body();
        String organization = value(body, "OrganizationID");
        String photo = "";
        for (JsonElement item : patient.call().data.object("components_core").getAsJsonArray("ProviderPhotos")) {
            JsonObject candidate = item.getAsJsonObject();
            if (DataStore.str(candidate, "SerID").equals(value(body, "SerID"))
                    && DataStore.str(candidate, "OrganizationID").equals(organization == null ? "" : organization)) {
                photo = DataStore.str(candidate, "PhotoBase64");
            }
        }
        patient.call().xml("<GetProviderPhotoBlobResponse><ProviderPhotoBase64>" + photo + "</ProviderPhotoBase64></GetProviderPhotoBlobResponse>");
    }

    /** The result of the component ID, in the order of the given number where one is given. */
    private void testResultDetail(Patient patient) throws Exception {
        String order = patient.call().param(2);
        for (JsonObject result : items(patient.call(), "testResults", patient.id())) {
            if (DataStore.str(result, "ID").equals(patient.call().param(1))
                    && (order.isEmpty() || order.equals(DataStore.str(result, "OrderNumber")))) {
                JsonObject detail = result.deepCopy();
                for (String internal : new String[] {"Patient", "ID", "OrderNumber", "Name"}) {
                    detail.remove(internal);
                }
                patient.call().xml(Call.toXml("TestResultDetail", detail));
                return;
            }
        }
        patient.call().text(404, "No test result " + patient.call().param(1));
    }

    /** The ID of the patient at the path's index (0 the user's own record, then the user's proxies); 403 if none. */
    private static String patientAt(Patient patient) {
        int index = Integer.parseInt(patient.call().param(1));
        JsonArray proxies = patient.session().user().getAsJsonArray("ProxyPatientIDs");
        String id = index == 0 ? patient.id() : proxies != null && index <= proxies.size() ? proxies.get(index - 1).getAsString() : null;
        if (id == null) {
            patient.call().text(403, "No patient " + index);
        }
        return id;
    }

    /** The screenings of the patient at the index, as JSON. */
    private void screenings(Patient patient) throws Exception {
        String id = patientAt(patient);
        if (id == null) {
            return;
        }
        JsonArray screenings = new JsonArray();
        for (JsonObject screening : items(patient.call(), "screenings", id)) {
            JsonObject copy = screening.deepCopy();
            copy.remove("Patient");
            screenings.add(copy);
        }
        patient.call().json(wrap("Screenings", screenings));
    }

    /** A document of the patient's document center (JSON): its name, extension and content, base64. */
    private void document(Patient patient) throws Exception {
        String id = patientAt(patient);
        JsonObject document = id == null ? null : find(items(patient.call(), "documents", id), "DcsId", DataStore.str(patient.call().json(), "DcsId"));
        if (document == null) {
            if (id != null) {
                patient.call().text(404, "No such document");
            }
            return;
        }
        patient.call().json(wrap("Document", document.get("Document")));
    }

    /** A scanned test result (JSON): the scan's data, base64, and its file type. */
    private void blobScan(Patient patient) throws Exception {
        String id = patientAt(patient);
        JsonObject scan = id == null ? null : find(items(patient.call(), "blobScans", id), "BlobKey", DataStore.str(patient.call().json(), "BlobKey"));
        if (scan == null) {
            if (id != null) {
                patient.call().text(404, "No such scan");
            }
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("Data", scan.get("Data"));
        reply.add("FileType", scan.get("FileType"));
        patient.call().json(reply);
    }

    // endregion

    // region helpers

    /** The items of the patient in the list NAME of librecord.json. */
    static List<JsonObject> items(Call call, String name, String patientId) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = call.data.object("librecord").getAsJsonArray(name);
        for (JsonElement element : all == null ? new JsonArray() : all) {
            if (patientId.equalsIgnoreCase(DataStore.str(element.getAsJsonObject(), "Patient"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        (array == null ? new JsonArray() : array).forEach(item -> objects.add(item.getAsJsonObject()));
        return objects;
    }

    static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject item : list) {
            if (value != null && value.equalsIgnoreCase(DataStore.str(item, field))) {
                return item;
            }
        }
        return null;
    }

    /** An object whose one member holds each item: written as XML, one element per item. */
    static JsonObject wrap(String itemName, JsonElement items) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(itemName, items);
        return wrapper;
    }

    private JsonObject organisation(Patient patient) {
        JsonObject org = new JsonObject();
        org.add("OrganizationID", patient.call().org.get("OrgID"));
        org.add("OrganizationName", patient.call().org.get("Name"));
        org.addProperty("IsExternal", false);
        return org;
    }

    /** The text of the first element of that local name in a request body, any namespace prefix. */
    static String value(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : null;
    }

    /** A date of the data ("M/d/yyyy h:mm:ss a" or "M/d/yyyy"); the epoch where there is none. */
    private static Date parse(String text) {
        Date date = parseDate(text);
        return date == null ? new Date(0) : date;
    }

    private static Date parseDate(String text) {
        for (String pattern : new String[] {"M/d/yyyy h:mm:ss a", SERVER_DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text);
            } catch (Exception ignored) {
                // the next pattern
            }
        }
        return null;
    }

    // endregion
}
