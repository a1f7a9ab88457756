/*
 * Drives the patient's own reminders from the to-do's More menu against the stored to-do JSON: one
 * test renames a reminder, moves its start three days on, submits, then discontinues it; another
 * removes every patient-created task and expects the empty page with its create button; a third
 * binds one row twice to check that fields are cleared. The first two deep-copy the Tasks array
 * before editing and put the copy back in a finally block, because other tests read the same
 * stored to-do.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.TaskRecurrence;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.time.LocalDate;
import java.util.stream.StreamSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The patient's own reminder, from the to-do's More menu: renamed and started on a later day, then discontinued; the
 * page with no reminders. The prompts' buttons show their words (white on the white dialog, they showed none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatientCreatedTasksFragmentTest {

    @Test
    public void aReminderIsEditedFromALaterDayThenDiscontinued() throws Exception {
        // The screen is opened before the copy is taken, so the copy holds the tasks as the screen
        // first loaded them.
        View screen = ToDoScreen.open();
        JsonObject todo = ToDoScreen.stored();
        JsonArray tasks = todo.getAsJsonArray("Tasks").deepCopy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_manage_todo_reminders_label_patientcreatedtasks));
            // Waiting for the edit view means the reminders page has loaded its list.
            View edit = TestSession.idleUntil(() -> screen.findViewById(R.id.pctEdit));
            // the reminder's edit and delete shapes show their words
            assertEquals(app.getString(R.string.wp_word_edit), Screens.text((View) edit.getParent()).trim());
            assertEquals(app.getString(R.string.wp_word_delete), Screens.text((View) screen.findViewById(R.id.pctDelete).getParent()).trim());
            edit.performClick();
            TestSession.<TextView>idleUntil(() -> screen.findViewById(R.id.pctDetailEnterName)).setText("Water the ferns");
            screen.findViewById(R.id.pctDetailRepeatContainer).performClick();
            // The repeat prompt is a framework AlertDialog, whereas the date and discontinue
            // prompts below are androidx ones.
            android.app.AlertDialog repeat = (android.app.AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog);
            assertNotEquals(Color.WHITE, repeat.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
            // The negative button closes the repeat prompt without changing the reminder's
            // repetition.
            repeat.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            screen.findViewById(R.id.pctDetailDateContainer).performClick();
            // DatePicker months count from zero, so a start on the 5th of the 3rd month is set as
            // updateDate(year, 2, 5).
            LocalDate start = LocalDate.now().plusDays(3);
            // Before any dialog exists the null check keeps waiting; after that the wait ends once
            // the latest dialog holds a DatePicker.
            DatePicker date = TestSession.idleUntil(() -> ShadowDialog.getLatestDialog() == null ? null
                    : TestSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class));
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            date.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog hands the date on through the main looper, then closes: a person submits once it has closed
            TestSession.idleUntil(() -> picker.isShowing() ? null : true);
            screen.findViewById(R.id.wp_pctSubmitButton).performClick();
            // The renamed task is looked up by its new title in the stored array; until the submit
            // has reached the server, findFirst yields null and the wait continues.
            JsonObject task = TestSession.idleUntil(() -> StreamSupport.stream(todo.getAsJsonArray("Tasks").spliterator(), false)
                    .map(JsonElement::getAsJsonObject).filter(t -> t.get("Title").getAsString().equals("Water the ferns")).findFirst().orElse(null));
            // The first DueInDays entry of 3 matches the start chosen three days ahead of today.
            assertEquals(3, task.getAsJsonArray("DueInDays").get(0).getAsInt());

            // The delete view is clicked only once the list shows the new title, so it acts on the
            // reloaded list.
            TestSession.<View>idleUntil(() -> TestSession.find(screen, "Water the ferns") != null ? screen.findViewById(R.id.pctDelete) : null).performClick();
            AlertDialog discontinue = (AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog);
            assertNotEquals(Color.WHITE, discontinue.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
            discontinue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The discontinue counts as done once the stored array holds fewer tasks than the
            // copy; renaming alone leaves the count equal.
            TestSession.idleUntil(() -> todo.getAsJsonArray("Tasks").size() < tasks.size() ? true : null);
        } finally {
            // Puts back the copy taken at the start, undoing both the rename and the removal.
            todo.add("Tasks", tasks);
        }
    }

    @Test
    public void withNoRemindersThePageSaysSoAndOffersCreate() throws Exception {
        View screen = ToDoScreen.open();
        JsonObject todo = ToDoScreen.stored();
        JsonArray tasks = todo.getAsJsonArray("Tasks").deepCopy();
        try {
            // asList gives a live view of the stored array, so removeIf edits it in place; every
            // task that has an IsPatientCreated key is removed, whatever that key's value.
            todo.getAsJsonArray("Tasks").asList().removeIf(task -> task.getAsJsonObject().has("IsPatientCreated"));
            Application app = RuntimeEnvironment.getApplication();
            tap(screen, app.getString(R.string.wp_todo_more_tab_title));
            tap(screen, app.getString(R.string.wp_manage_todo_reminders_label_patientcreatedtasks));
            TestSession.idleUntil(() -> ScreenSupport.shown(screen, app.getString(R.string.wp_todo_patientcreatedtasks_empty)));
            // The create button has to show alongside the empty message.
            assertTrue(screen.findViewById(R.id.wp_pct_create_button).isShown());
        } finally {
            todo.add("Tasks", tasks);
        }
    }

    @Test
    public void aRowReusedForAReminderWithoutATimeShowsNoTime() {
        // The row is inflated without a parent and held with a null listener, since only binding
        // is exercised.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.wp_pct_cell, null);
        TaskViewHolder holder = new TaskViewHolder(row, null);
        // A cycle length and a due time give the first bind a time and a repetition to show.
        TaskRecurrence everyTwoDays = new TaskRecurrence();
        everyTwoDays.setCycleLength(2);
        everyTwoDays.setDueTimeInSeconds(28800);
        holder.bind(new RecurringTask(everyTwoDays));
        // Binding a task with no recurrence into the same holder must clear what the first bind
        // wrote, as a reused row would.
        holder.bind(new RecurringTask());
        assertEquals("", ((TextView) row.findViewById(R.id.pctTime)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.pctRepetition)).getText().toString());
    }
}
