package com.brivitra.patientengagement.todo.reminders;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;

import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.todo.R;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;

/**
 * Reminder settings from the to-do's More menu: a kind of reminder turned off, then, on the schedule, the time zone
 * the reminders follow changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManageReminderHostFragmentTest {

    @Test
    public void aKindOfReminderIsTurnedOffAndTheRemindersTimeZoneChanged() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class)
                        .getToDoFragment(ScreenSupport.selfContext(), app, false)))
                .setup().get().getWindow().getDecorView();
        TestSession.idleUntil(() -> shown(screen, "Walk 20 minutes"));
        tap(screen, app.getString(R.string.wp_todo_more_tab_title));
        tap(screen, app.getString(R.string.wp_todo_manage_reminders));
        tap(screen, app.getString(R.string.wp_todo_personalize_task_type_medications));
        JsonObject todo = TestSession.server().data.object("components_home").getAsJsonObject("ToDo").getAsJsonObject("WPR-400");
        TestSession.idleUntil(() -> todo.getAsJsonObject("Notifications").get("ReceiveMedicationTaskReminders").getAsBoolean() ? null : true);

        TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_settings_schedule_link_row)).performClick();
        TestSession.<View>idleUntil(() -> screen.findViewById(R.id.wp_notification_time_zone_row)).performClick();
        tap(screen, "Denver");
        TestSession.idleUntil(() -> todo.getAsJsonObject("Schedule").get("NotificationTimeZoneTitle").getAsString().equals("America/Denver") ? true : null);
    }

    private static void tap(View screen, String text) throws Exception {
        View view = TestSession.idleUntil(() -> shown(screen, text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
