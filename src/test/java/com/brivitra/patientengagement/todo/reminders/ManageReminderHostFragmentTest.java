/*
 * Works through reminder settings from the to-do's More menu against the stored to-do JSON:
 * turning off medication reminders, changing and searching the reminders' time zone, hiding a kind
 * when the daily digest is unsupported, reloading the to-do without progress, and schedule rows
 * with their options. Tests that edit stored objects deep-copy them first and put them back in
 * finally blocks, since other tests share the same data. The private eveningRow helper opens the
 * schedule and returns the evening row's view holder for the two row tests.
 */
package com.brivitra.patientengagement.todo.reminders;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;
import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.general.AuthenticateResponse;

/**
 * Reminder settings from the to-do's More menu: a kind of reminder turned off, then, on the schedule, the time zone
 * the reminders follow changed (its alert switch labelled). Without the daily digest, a kind the organisation lacks
 * is not listed; without progress, the to-do shows again once a kind is turned off. A schedule time accepted unchanged
 * on a device in another zone stays the same; a schedule row tapped lists its options, and one bound again for
 * another time of day that one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManageReminderHostFragmentTest {

    @Test
    public void aKindOfReminderIsTurnedOffAndTheRemindersTimeZoneChanged() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject todo = ToDoScreen.stored();
        // Deep copies are taken so the edits made through the screen can be undone afterwards.
        JsonObject notifications = todo.getAsJsonObject("Notifications").deepCopy();
        JsonObject schedule = todo.getAsJsonObject("Schedule").deepCopy();
        try {
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_todo_manage_reminders));
            // Tapping the medications kind toggles its reminders off; the wait below expects the
            // stored flag to turn false.
            tap(screen, app.getString(R.string.wp_todo_personalize_task_type_medications));
            // The ternary yields null while ReceiveMedicationTaskReminders is still true, so the
            // wait ends only when it is false.
            TestSession.idleUntil(() -> todo.getAsJsonObject("Notifications").get("ReceiveMedicationTaskReminders").getAsBoolean() ? null : true);

            TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_settings_schedule_link_row)).performClick();
            // the time zone alert's switch says what it does, on one's own schedule too
            TestSession.idleUntil(() -> TestSession.find(screen, app.getString(R.string.wp_todo_toggle_alertwhentimezonediffers)));
            TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_time_zone_row)).performClick();
            // Picking Denver is expected to store the zone's id, America/Denver, as the schedule's
            // time zone title.
            tap(screen, "Denver");
            TestSession.idleUntil(() -> todo.getAsJsonObject("Schedule").get("NotificationTimeZoneTitle").getAsString().equals("America/Denver") ? true : null);
        } finally {
            // Both objects are put back, since the test changed the notifications and the
            // schedule.
            todo.add("Notifications", notifications);
            todo.add("Schedule", schedule);
        }
    }

    @Test
    public void withoutProgressAKindOfReminderTurnedOffReloadsTheToDo() throws Exception {
        // Feature flags are edited before the to-do opens, so its sign-in starts without progress.
        JsonObject features = TestSession.server().data.find("users", "Username", "dana").getAsJsonObject("AvailableFeatures");
        long available = features.get("Available2019Features").getAsLong();
        // her organisation shows no progress
        features.addProperty("Available2019Features", available & ~AuthenticateResponse.Available2019Features.TODO_PROGRESS.getValue());
        JsonObject todo = ToDoScreen.stored();
        JsonObject notifications = todo.getAsJsonObject("Notifications").deepCopy();
        try {
            ActivityController<ComponentActivity> activity = ToDoScreen.openActivity();
            View screen = activity.get().getWindow().getDecorView();
            Application app = RuntimeEnvironment.getApplication();
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_todo_manage_reminders));
            tap(screen, app.getString(R.string.wp_todo_personalize_task_type_medications));
            TestSession.idleUntil(() -> todo.getAsJsonObject("Notifications").get("ReceiveMedicationTaskReminders").getAsBoolean() ? null : true);
            // Going back from the settings must show the to-do's tasks again once a kind has been
            // turned off.
            activity.get().onBackPressed();
            TestSession.idleUntil(() -> shown(screen, "Water the plants"));
        } finally {
            // Restores the feature mask and the notifications object changed by the toggle.
            features.addProperty("Available2019Features", available);
            todo.add("Notifications", notifications);
        }
    }

    @Test
    public void aZoneSearchedAfterAnotherIsListed() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        tap(screen, app.getString(R.string.wp_todo_more_tab_title));
        tap(screen, app.getString(R.string.wp_todo_manage_reminders));
        TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_settings_schedule_link_row)).performClick();
        TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_time_zone_row)).performClick();
        // Denver showing means the zone list has loaded, and only then is the search box taken.
        EditText search = TestSession.idleUntil(() -> TestSession.find(screen, "Denver") == null ? null
                : (EditText) screen.findViewById(R.id.wp_time_zone_searchbox));
        // The second setText replaces the first text, so the list has to follow a longer query
        // typed after a shorter one.
        search.setText("Den");
        // another, longer name pasted over the first
        search.setText("Los Angeles");
        // The search is limited to the zone list, so the search box, which also shows Los Angeles,
        // cannot satisfy it.
        TestSession.idleUntil(() -> TestSession.find(screen.findViewById(R.id.wp_time_zone_list), "Los Angeles"));
    }

    @Test
    public void withoutTheDailyDigestAKindTheOrganisationLacksIsNotListed() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject notifications = ToDoScreen.stored().getAsJsonObject("Notifications");
        // The live stored object is edited, and the finally block sets the flag back to true.
        notifications.addProperty("IsDailyDigestSupported", false);
        try {
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_todo_manage_reminders));
            TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_personalize_task_type_medications)));
            // the stand-in's organisation sends no appointment reminders
            assertNull(shown(screen, app.getString(R.string.wp_todo_personalize_task_type_appointments)));
        } finally {
            notifications.addProperty("IsDailyDigestSupported", true);
        }
    }

    @Test
    public void aScheduleRowTappedListsItsOptions() throws Exception {
        View screen = ToDoScreen.open();
        // The description view of the evening row lists its options once tapped.
        TextView description = eveningRow(screen).itemView.findViewById(R.id.wp_reminder_schedule_bucket_description);
        description.performClick();
        // The tapped description shows the medications bucket title.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wp_todo_medscoach_medsbucket_title), description.getText().toString());
    }

    @Test
    public void aScheduleRowReusedForAnotherTimeOfDayShowsThatOnesOptions() throws Exception {
        RecyclerView.ViewHolder row = eveningRow(ToDoScreen.open());
        // the evening's row as the list binds it again for the morning, which has no options
        ((RecyclerView) row.itemView.getParent()).getAdapter().bindViewHolder(row, 1);
        // The morning has no options, so its description is hidden rather than left with the
        // evening's text.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.wp_reminder_schedule_bucket_description).getVisibility());
    }

    @Test
    public void aReminderTimeAcceptedUnchangedInAnotherZoneStaysTheSame() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject todo = ToDoScreen.stored();
        JsonObject schedule = todo.getAsJsonObject("Schedule").deepCopy();
        // The default zone is saved so the finally block can set it back for later tests.
        TimeZone zone = TimeZone.getDefault();
        // the device is in Tokyo, the reminders follow Chicago
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_todo_manage_reminders));
            TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_settings_schedule_link_row)).performClick();
            tap(screen, app.getString(R.string.wp_todo_reminder_group_morning));
            // The picker is accepted without changes, so the stored time must equal the value held
            // before the zone change.
            AlertDialog picker = TestSession.idleUntil(() -> (AlertDialog) ShadowDialog.getLatestDialog());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Group 0 of the stored schedule is the morning group tapped above.
            JsonObject morning = todo.getAsJsonObject("Schedule").getAsJsonArray("Groups").get(0).getAsJsonObject();
            // 28800 is expected unchanged in PersonalizedSeconds even though the device zone
            // differs from the reminders' zone.
            assertEquals(28800, TestSession.idleUntil(() -> morning.get("PersonalizedSeconds")).getAsInt());
        } finally {
            // Both the default zone and the stored schedule are restored, whatever the assertions
            // did.
            TimeZone.setDefault(zone);
            todo.add("Schedule", schedule);
        }
    }

    /** Opens the reminder schedule from the to-do's More menu; answers the evening's row, which has her medications. */
    private static RecyclerView.ViewHolder eveningRow(View screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tap(screen, app.getString(R.string.wp_todo_more_tab_title));
        tap(screen, app.getString(R.string.wp_todo_manage_reminders));
        // The schedule link row is clicked once it exists, opening the list of times of day.
        TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_settings_schedule_link_row)).performClick();
        View evening = TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_reminder_group_evening)));
        // findContainingViewHolder gives the holder whose row holds the evening title, so tests
        // can bind or read that row directly.
        return ((RecyclerView) screen.findViewById(R.id.wp_notificationgroups_list)).findContainingViewHolder(evening);
    }
}
