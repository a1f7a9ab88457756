package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the portal's JSON services of the components' home page and to-do (components root homepage:
 * ItemFeedWebServices, GeneratedMenuWebServiceAPI; todo: TodoWebServiceProvider). The URL is the organisation's REST
 * root plus namespace suffix and path. Data: components_home.json (Feeds and ToDo by account, Menus); the patient index
 * of a path counts in the login's patient list (the user's own record first, then the proxies; -1 the user).
 * Task statuses, reminders, viewed changes and reminder settings (ToDo's Notifications, Schedule; the organisation's
 * TimeZones) that are posted are kept in memory.
 */
public final class ComponentsHomeEndpoints implements Router.Area {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Sessions sessions;

    public ComponentsHomeEndpoints(Sessions sessions) {
        this.sessions = sessions;
    }

    @Override
    public void register(Router router) {
        router.portal("POST", "_2019/homepage/getmixeditemfeed", this::feed);
        router.portal("POST", "_2019/homepage/getmenus", this::menus);
        router.portal("POST", "_2019/homepage/{patientIndex}/respondtofastpassoffer", this::respondToFastPassOffer);
        router.portal("POST", "_2019/homepage/{patientIndex}/AuditFeedItemAction", call -> audit(call, "FeedItemAudits"));
        router.portal("POST", "_2019/homepage/auditmenuactions", call -> audit(call, "MenuAudits"));
        router.portal("*", "_2017/{patientIndex}/gettodos", this::todos);
        router.portal("*", "_2017/{patientIndex}/puttaskstatus", this::taskStatus);
        router.portal("*", "_2018/{patientIndex}/logtaskinstances", this::logTaskInstances);
        router.portal("*", "_2017/{patientIndex}/gettodochanges", this::changes);
        router.portal("*", "_2017/{patientIndex}/putviewedtodochange", this::viewedChange);
        router.portal("*", "_2019/{patientIndex}/GetProgressData", this::progress);
        router.portal("*", "_2020/{patientIndex}/getPersistentTasks", this::persistentTasks);
        router.portal("*", "_2019/{patientIndex}/getPatientCreatedTasks", this::createdTasks);
        router.portal("*", "_2019/{patientIndex}/submitPatientCreatedTask", call -> changeCreatedTask(call, false));
        router.portal("*", "_2019/{patientIndex}/discontinuePatientCreatedTask", call -> changeCreatedTask(call, true));
        router.portal("*", "_2018/{patientIndex}/getnotificationsettings", this::notificationSettings);
        router.portal("*", "_2018/{patientIndex}/putnotificationsettings", this::putNotificationSettings);
        router.portal("*", "_2017/{patientIndex}/getpersonalizedgroups", this::personalizedGroups);
        router.portal("*", "_2017/{patientIndex}/putpersonalizedtime", this::personalizedTime);
        router.portal("*", "_2018/{patientIndex}/gettimezonelist", this::timeZones);
        router.portal("*", "_2018/{patientIndex}/putnotificationtimezonesetting", this::notificationTimeZone);
        router.portal("*", "_2018/{patientIndex}/puttimezonealertsetting", this::timeZoneAlert);
    }

    /**
     * One group a person the user may see (the user, then the proxies), with that account's feed items and the
     * organisations its record is linked to (LinkedAccounts). A message card comes only when the request asks for it,
     * the app review card only when the app may show it.
     */
    private void feed(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject request = call.json().getAsJsonObject("Request");
        JsonArray subjects = new JsonArray();
        for (String account : accounts(session)) {
            JsonArray items = new JsonArray();
            for (JsonElement item : home(call, "Feeds", account)) {
                String type = DataStore.str(item.getAsJsonObject(), "__type");
                boolean wanted = !type.startsWith("MessageFeedItem") || DataStore.bool(request, "ShouldReturnMessageFeedItem");
                if (wanted && (!type.startsWith("AppReview") || DataStore.bool(request, "ShouldDisplayAppReviewCard"))) {
                    items.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("AccountID", account);
            group.add("FeedItems", items);
            JsonObject linked = call.data.object("components_home").getAsJsonObject("LinkedAccounts");
            if (linked != null && linked.has(account)) {
                group.add("LinkedAccounts", linked.get(account));
            }
            subjects.add(group);
        }
        JsonObject reply = new JsonObject();
        reply.add("Subjects", subjects);
        call.json(reply);
    }

    /**
     * The patient's answer to an earlier visit offered in the feed (epichttp://respondtofastpassoffer?id=...&accept=...):
     * an open offer (Status 0) taken becomes the patient's visit (Status 1, the card says when, with no more actions); one
     * declined (Status 2) leaves the feed. An offer already answered fails, with its card as it stands.
     */
    private void respondToFastPassOffer(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        List<String> accounts = accounts(session);
        int index = Integer.parseInt(call.param(1));
        JsonArray feed = index >= 0 && index < accounts.size() ? home(call, "Feeds", accounts.get(index)) : new JsonArray();
        JsonObject offer = null;
        for (JsonElement item : feed) {
            if (DataStore.str(item.getAsJsonObject(), "Identifier").equals(call.query("id"))) {
                offer = item.getAsJsonObject();
            }
        }
        if (offer == null) {
            call.text(404, "No offer " + call.query("id"));
            return;
        }
        boolean accept = Boolean.parseBoolean(call.query("accept"));
        boolean open = offer.get("Status").getAsInt() == 0;
        if (open && accept) {
            JsonObject offered = offer.getAsJsonObject("OfferedAppointment");
            offer.addProperty("Status", 1);
            offer.add("ExistingAppointment", offered);
            offer.addProperty("HeaderDisplayText", "Your visit is now on " + DataStore.str(offered, "WeekdayDisplayText") + ", "
                    + DataStore.str(offered, "MonthDisplayText") + " " + DataStore.str(offered, "DayDisplayText") + " at "
                    + DataStore.str(offered, "TimeDisplayText"));
            offer.remove("DetailsDisplayText");
            offer.remove("PrimaryAction");
            offer.remove("SecondaryAction");
        } else if (open) {
            offer.addProperty("Status", 2);
            feed.remove(offer);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ResponseStatus", open ? 1 : 0);
        reply.addProperty("RequestType", accept ? 1 : 2);
        reply.add("AppointmentCSN", offer.get("ExistingAppointmentCsn"));
        reply.add("FastPassFeedItem", offer);
        call.json(reply);
    }

    /**
     * Each person's menu groups, keeping the items of the applications the app supports (items that name none stay), and
     * the first TotalShortcutButtons of them as quick links.
     */
    private void menus(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject request = call.json();
        JsonArray supported = request.has("SupportedApplications") ? request.getAsJsonArray("SupportedApplications") : new JsonArray();
        int shortcuts = request.has("TotalShortcutButtons") ? request.get("TotalShortcutButtons").getAsInt() : 0;
        JsonObject keyed = new JsonObject();
        JsonObject quickLinks = new JsonObject();
        JsonObject titles = new JsonObject();
        // The app's menu groups (their first items the quick links), then the organisation's own (organisations.json Menus)
        JsonArray own = call.data.object("components_home").getAsJsonArray("Menus");
        JsonArray menus = own.deepCopy();
        menus.addAll(call.org.has("Menus") ? call.org.getAsJsonArray("Menus") : new JsonArray());
        for (String account : accounts(session)) {
            JsonArray groups = new JsonArray();
            JsonArray links = new JsonArray();
            for (JsonElement element : menus) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement item : group.getAsJsonArray("Items")) {
                    JsonArray applications = item.getAsJsonObject().getAsJsonArray("Applications");
                    boolean shown = applications == null || applications.isEmpty();
                    for (JsonElement application : applications == null ? new JsonArray() : applications) {
                        shown |= supported.contains(application);
                    }
                    if (shown) {
                        items.add(item);
                        if (links.size() < shortcuts && own.contains(element)) {
                            links.add(item);
                        }
                    }
                }
                group.add("Items", items);
                groups.add(group);
            }
            keyed.add(account, groups);
            quickLinks.add(account, links);
            JsonObject record = call.data.find("patients", "ID", account);
            titles.addProperty(account, "Menu for " + DataStore.str(record, "DisplayName"));
        }
        JsonObject reply = new JsonObject();
        reply.add("KeyedMenus", keyed);
        reply.add("KeyedQuickLinkMenus", quickLinks);
        reply.add("KeyedMenuTitles", titles);
        reply.add("PersonsHideCovidQuickAccess", new JsonArray());
        call.json(reply);
    }

    private void audit(Call call, String listName) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return;
        }
        JsonObject entry = call.json();
        entry.add("User", session.user().get("Username"));
        call.data.list(listName).add(entry);
        call.json(new JsonObject());
    }

    /**
     * The patient's tasks of the kinds asked for (ToDoEventTypes, TaskKind values), each instance due its DueInDays from
     * today at its hour, with the status posted for it (incomplete until then).
     */
    private void todos(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonArray kinds = call.json().getAsJsonArray("ToDoEventTypes");
        JsonArray tasks = new JsonArray();
        for (JsonElement element : todo.getAsJsonArray("Tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (kinds == null || kinds.contains(task.get("Kind")) || kinds.toString().contains("\"" + task.get("Kind") + "\"")) {
                tasks.add(task(call, task));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Tasks", tasks);
        reply.add("Appointments", new JsonArray());
        reply.add("HealthAdvisories", new JsonArray());
        reply.addProperty("IsNotifOn", true);
        call.json(reply);
    }

    private static JsonObject task(Call call, JsonObject task) {
        JsonObject item = new JsonObject();
        for (String field : new String[] {"TaskID", "Title", "TaskDescription", "FrequencyDescription", "IsPatientCreated", "Medication", "QuestionnaireSeries"}) {
            if (task.has(field)) {
                item.add(field, task.get(field));
            }
        }
        item.add("DocType", category(task.get("DocType").getAsInt()));
        JsonArray instances = new JsonArray();
        long midnight = midnight();
        for (JsonElement due : task.getAsJsonArray("DueInDays")) {
            long time = midnight + due.getAsInt() * DAY + task.get("Hour").getAsInt() * 3600_000L;
            String instant = String.valueOf(time / 1000);
            JsonObject instance = new JsonObject();
            instance.addProperty("TaskInstant", instant);
            instance.addProperty("DueTime", "/Date(" + time + ")/");
            instance.addProperty("GroupID", DataStore.str(task, "TaskID"));
            instance.addProperty("IsActionable", true);
            instance.add("Bucket", task.get("Bucket"));
            JsonObject statuses = task.has("Statuses") ? task.getAsJsonObject("Statuses") : new JsonObject();
            instance.add("TaskStatus", category(statuses.has(instant) ? statuses.get(instant).getAsInt() : 0));
            instances.add(instance);
        }
        item.add("TaskInstances", instances);
        return item;
    }

    /** The patient's questionnaires that stay on the to-do list (PersistentTasks). */
    private void persistentTasks(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonArray tasks = new JsonArray();
        JsonArray persistent = todo.getAsJsonArray("PersistentTasks");
        for (JsonElement task : persistent == null ? new JsonArray() : persistent) {
            tasks.add(task(call, task.getAsJsonObject()));
        }
        JsonObject reply = new JsonObject();
        reply.add("Tasks", tasks);
        call.json(reply);
    }

    /** Keeps the status posted for one instance of the patient's task. */
    private void taskStatus(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject request = call.json();
        JsonObject task = findTask(todo, DataStore.str(request, "TaskID"));
        if (task != null) {
            if (!task.has("Statuses")) {
                task.add("Statuses", new JsonObject());
            }
            task.getAsJsonObject("Statuses").add(DataStore.str(request, "TaskInstant"), request.get("Status"));
        }
        result(call, task != null);
    }

    /** Keeps each posted action on a task instance (as viewed: Action) in its task's Log. */
    private void logTaskInstances(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        boolean found = true;
        for (JsonElement element : call.json().getAsJsonArray("TaskInstances")) {
            JsonObject task = findTask(todo, DataStore.str(element.getAsJsonObject(), "TaskID"));
            if (task != null) {
                if (!task.has("Log")) {
                    task.add("Log", new JsonArray());
                }
                task.getAsJsonArray("Log").add(element);
            }
            found &= task != null;
        }
        result(call, found);
    }

    /** The patient's latest ChangeCount changes of the last TimeRange days, each marked viewed once posted so. */
    private void changes(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject request = call.json();
        int count = request.has("ChangeCount") ? request.get("ChangeCount").getAsInt() : Integer.MAX_VALUE;
        int range = request.has("TimeRange") ? request.get("TimeRange").getAsInt() : Integer.MAX_VALUE;
        JsonArray changes = new JsonArray();
        for (JsonElement element : todo.getAsJsonArray("Changes")) {
            JsonObject change = element.getAsJsonObject();
            int daysAgo = change.get("DaysAgo").getAsInt();
            if (changes.size() < count && daysAgo <= range) {
                JsonObject reply = new JsonObject();
                reply.add("ChangeID", change.get("ChangeID"));
                reply.addProperty("ChangeDAT", String.valueOf(daysAgo));
                reply.addProperty("ChangeInstant", "/Date(" + (System.currentTimeMillis() - daysAgo * DAY) + ")/");
                reply.addProperty("ViewedByUser", DataStore.bool(change, "Viewed"));
                reply.add("ChangeReason", change.get("ChangeReason"));
                JsonArray actions = new JsonArray();
                for (JsonElement added : change.getAsJsonArray("TasksAdded")) {
                    JsonObject action = new JsonObject();
                    action.addProperty("ChangeActionType", 1);
                    JsonArray tasks = new JsonArray();
                    tasks.add(task(call, findTask(todo, added.getAsString())));
                    action.add("TasksAdded", tasks);
                    actions.add(action);
                }
                reply.add("ChangeActions", actions);
                changes.add(reply);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("ToDoChanges", changes);
        call.json(reply);
    }

    private void viewedChange(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        String id = DataStore.str(call.json(), "ChangeID");
        boolean found = false;
        for (JsonElement change : todo.getAsJsonArray("Changes")) {
            if (DataStore.str(change.getAsJsonObject(), "ChangeID").equals(id)) {
                change.getAsJsonObject().addProperty("Viewed", true);
                found = true;
            }
        }
        result(call, found);
    }

    /** For each kind of task (DocType), how many of its instances due in the last Days days are complete. */
    private void progress(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        int days = call.json().get("Days").getAsInt();
        JsonObject byType = new JsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement element : todo.getAsJsonArray("Tasks")) {
            JsonObject item = task(call, element.getAsJsonObject());
            String type = item.getAsJsonObject("DocType").get("Value").getAsString();
            for (JsonElement instance : item.getAsJsonArray("TaskInstances")) {
                long due = Long.parseLong(instance.getAsJsonObject().get("TaskInstant").getAsString()) * 1000;
                if (due <= now && due > now - days * DAY) {
                    JsonObject counts = byType.has(type) ? byType.getAsJsonObject(type) : new JsonObject();
                    counts.addProperty("ContentType", Integer.parseInt(type));
                    counts.addProperty("Total", (counts.has("Total") ? counts.get("Total").getAsInt() : 0) + 1);
                    int done = instance.getAsJsonObject().getAsJsonObject("TaskStatus").get("Value").getAsInt() == 1 ? 1 : 0;
                    counts.addProperty("Complete", (counts.has("Complete") ? counts.get("Complete").getAsInt() : 0) + done);
                    byType.add(type, counts);
                }
            }
        }
        JsonArray list = new JsonArray();
        byType.entrySet().forEach(e -> list.add(e.getValue()));
        JsonObject reply = new JsonObject();
        reply.add("ProgressList", list);
        call.json(reply);
    }

    /** The reminders the patient made (tasks marked IsPatientCreated), with their repetition and next due time. */
    private void createdTasks(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement element : todo.getAsJsonArray("Tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (DataStore.bool(task, "IsPatientCreated")) {
                JsonObject item = task(call, task);
                item.add("FrequencyInfo", task.get("FrequencyInfo"));
                JsonArray instances = item.getAsJsonArray("TaskInstances");
                if (!instances.isEmpty()) {
                    item.add("NextDueInstance", instances.get(0).getAsJsonObject().get("DueTime"));
                }
                tasks.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Tasks", tasks);
        call.json(reply);
    }

    /**
     * Saves the posted reminder (a new one when its TaskID is blank or unknown), due every CycleLength days of a week from
     * its start date at its time of day; or, discontinuing, removes it.
     */
    private void changeCreatedTask(Call call, boolean discontinue) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject posted = call.json().getAsJsonObject("Task");
        String id = DataStore.str(posted, "TaskID");
        JsonObject task = findTask(todo, id);
        if (discontinue) {
            result(call, task != null && todo.getAsJsonArray("Tasks").remove(task));
            return;
        }
        if (task == null) {
            task = new JsonObject();
            task.addProperty("TaskID", "PCT-" + (todo.getAsJsonArray("Tasks").size() + 1));
            task.addProperty("Kind", 3);
            task.addProperty("DocType", 0);
            task.addProperty("IsPatientCreated", true);
            todo.getAsJsonArray("Tasks").add(task);
        }
        task.add("Title", posted.get("Title"));
        task.add("TaskDescription", posted.get("TaskDescription"));
        JsonObject frequency = posted.getAsJsonObject("FrequencyInfo");
        task.add("FrequencyInfo", frequency);
        int seconds = frequency == null || !frequency.has("DueTimeInSeconds") ? 9 * 3600 : frequency.get("DueTimeInSeconds").getAsInt();
        int cycle = frequency == null || !frequency.has("CycleLength") || frequency.get("CycleLength").getAsInt() < 1 ? 1 : frequency.get("CycleLength").getAsInt();
        task.addProperty("Hour", seconds / 3600);
        // The start date the patient chose comes as that day's UTC midnight ("/Date(ms)/"); a one-off (Occurrences 1) is due once
        String start = DataStore.str(posted, "StartInstant");
        long first = start == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                java.time.Instant.ofEpochMilli(Long.parseLong(start.replaceAll("\\D*(-?\\d+).*", "$1"))).atZone(java.time.ZoneOffset.UTC).toLocalDate());
        boolean once = posted.has("Occurrences") && posted.get("Occurrences").getAsInt() == 1;
        JsonArray due = new JsonArray();
        for (long day = first; day < first + (once ? 1 : 7); day += cycle) {
            due.add(day);
        }
        task.add("DueInDays", due);
        result(call, true);
    }

    /** The patient's reminder settings (Setting), and the flat fields that an older app reads instead. */
    private void notificationSettings(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject setting = todo.getAsJsonObject("Notifications");
        boolean any = false;
        for (String type : new String[] {"General", "Medication", "Questionnaire", "Flowsheet", "Education", "Appointment"}) {
            any |= DataStore.bool(setting, "Receive" + type + "TaskReminders");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ReceiveTaskReminders", any);
        reply.add("UseDailyDigest", setting.get("ReceiveDailyDigest"));
        reply.add("DailyDigestTimeUTC", setting.get("DailyDigestTimeUTC"));
        reply.add("Setting", setting);
        call.json(reply);
    }

    /** Keeps the posted choices of the reminder kinds (and daily digest) that the patient may change. */
    private void putNotificationSettings(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject posted = call.json().getAsJsonObject("Setting");
        JsonObject setting = todo.getAsJsonObject("Notifications");
        for (String type : new String[] {"General", "Medication", "Questionnaire", "Flowsheet", "Education", "Appointment"}) {
            if (DataStore.bool(setting, "CanChange" + type + "TaskReminder") && posted.has("Receive" + type + "TaskReminders")) {
                setting.add("Receive" + type + "TaskReminders", posted.get("Receive" + type + "TaskReminders"));
            }
        }
        if (DataStore.bool(setting, "CanChangeDailyDigest")) {
            setting.add("ReceiveDailyDigest", posted.get("ReceiveDailyDigest"));
            setting.add("DailyDigestTimeUTC", posted.get("DailyDigestTimeUTC"));
        }
        result(call, true);
    }

    /** The times of day the patient's reminders come at (each group's default, or the time the patient chose), and time zones. */
    private void personalizedGroups(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject schedule = todo.getAsJsonObject("Schedule");
        JsonArray groups = new JsonArray();
        for (JsonElement element : schedule.getAsJsonArray("Groups")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject reply = new JsonObject();
            for (String field : new String[] {"Number", "Title", "Abbreviation"}) {
                reply.add(field, group.get(field));
            }
            reply.addProperty("DefaultTime", "/Date(" + group.get("DefaultSeconds").getAsLong() * 1000 + ")/");
            if (group.has("PersonalizedSeconds")) {
                reply.addProperty("PersonalizedTime", "/Date(" + group.get("PersonalizedSeconds").getAsLong() * 1000 + ")/");
            }
            groups.add(reply);
        }
        JsonObject reply = new JsonObject();
        reply.add("PersonalizedGroups", groups);
        for (String field : new String[] {"NotificationTimeZoneTitle", "ServerTimeZoneTitle", "AlertWhenTimeZoneDiffers"}) {
            reply.add(field, schedule.get(field));
        }
        call.json(reply);
    }

    /** Keeps the time of day (seconds after midnight) the patient chose for a group of reminders. */
    private void personalizedTime(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonObject request = call.json();
        String number = DataStore.str(request, "GroupID");
        boolean found = false;
        for (JsonElement group : todo.getAsJsonObject("Schedule").getAsJsonArray("Groups")) {
            if (DataStore.str(group.getAsJsonObject(), "Number").equals(number)) {
                group.getAsJsonObject().addProperty("PersonalizedSeconds", Long.parseLong(DataStore.str(request, "PersonalizedTimeInSeconds")));
                found = true;
            }
        }
        result(call, found);
    }

    /** The time zones the organisation can send reminders in. */
    private void timeZones(Call call) throws Exception {
        if (todo(call) == null) {
            return;
        }
        JsonObject reply = new JsonObject();
        reply.add("TimeZones", call.data.object("components_home").getAsJsonArray("TimeZones"));
        call.json(reply);
    }

    /** Keeps the time zone the patient's reminders are to follow, one of the organisation's. */
    private void notificationTimeZone(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        JsonElement title = call.json().get("TimeZoneTitle");
        boolean known = call.data.object("components_home").getAsJsonArray("TimeZones").contains(title);
        if (known) {
            todo.getAsJsonObject("Schedule").add("NotificationTimeZoneTitle", title);
        }
        result(call, known);
    }

    private void timeZoneAlert(Call call) throws Exception {
        JsonObject todo = todo(call);
        if (todo == null) {
            return;
        }
        todo.getAsJsonObject("Schedule").add("AlertWhenTimeZoneDiffers", call.json().get("AlertWhenTimeZoneDiffers"));
        result(call, true);
    }

    private static JsonObject findTask(JsonObject todo, String id) {
        for (JsonElement task : todo.getAsJsonArray("Tasks")) {
            if (id != null && id.equals(DataStore.str(task.getAsJsonObject(), "TaskID"))) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    private static void result(Call call, boolean success) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", success);
        call.json(reply);
    }

    private static JsonObject category(int value) {
        JsonObject category = new JsonObject();
        category.addProperty("Value", value);
        return category;
    }

    private static long midnight() {
        return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The to-do of the path's patient, or null after answering 401 or 404. */
    private JsonObject todo(Call call) throws Exception {
        Sessions.Session session = signedIn(call);
        if (session == null) {
            return null;
        }
        List<String> accounts = accounts(session);
        int index = Integer.parseInt(call.param(1));
        String account = index < 0 ? DataStore.str(session.user(), "AccountID") : index < accounts.size() ? accounts.get(index) : null;
        JsonObject todo = account == null ? null : call.data.object("components_home").getAsJsonObject("ToDo").getAsJsonObject(account);
        if (todo == null) {
            call.text(404, "No to-do for patient " + index);
        }
        return todo;
    }

    private static JsonArray home(Call call, String section, String account) {
        JsonElement list = call.data.object("components_home").getAsJsonObject(section).get(account);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** The login's patient list: the user's own record when there is one, then the proxies. */
    private static List<String> accounts(Sessions.Session session) {
        List<String> accounts = new ArrayList<>();
        accounts.add(DataStore.str(session.user(), "AccountID"));
        JsonArray proxies = session.user().getAsJsonArray("ProxyPatientIDs");
        for (JsonElement id : proxies == null ? new JsonArray() : proxies) {
            accounts.add(id.getAsString());
        }
        return accounts;
    }

    private Sessions.Session signedIn(Call call) throws Exception {
        Sessions.Session session = sessions.of(call);
        if (session == null || session.org() != call.org) {
            call.text(401, "Not signed in");
            return null;
        }
        return session;
    }
}
