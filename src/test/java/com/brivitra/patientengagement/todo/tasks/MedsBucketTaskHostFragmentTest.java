package com.brivitra.patientengagement.todo.tasks;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;
import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;
import com.google.gson.JsonObject;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Tomorrow evening's medications open from the to-do's future tasks as one group; its button says in words how many it
 * marks taken, and marking them tells the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h3000dp")
public class MedsBucketTaskHostFragmentTest {

    @Test
    public void theEveningMedicationsAreMarkedTaken() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        tap(screen, app.getString(R.string.wp_todo_future_task_list_link));
        tap(screen, app.getString(R.string.wp_todo_reminder_group_evening));
        // The lambda returns null until the button exists and is shown, so idleUntil keeps idling
        // until the group's screen has laid it out.
        View markAll = TestSession.idleUntil(() -> {
            View button = screen.findViewById(R.id.wp_meds_bucket_markallastaken_button);
            return button != null && button.isShown() ? button : null;
        });
        assertEquals("Mark 1 as taken", String.valueOf(markAll.getContentDescription()));
        markAll.performClick();
        // The task is fetched after the click, and the wait below lasts until its Statuses member
        // is non-null.
        JsonObject medication = ToDoScreen.stored().getAsJsonArray("Tasks").get(3).getAsJsonObject();
        TestSession.idleUntil(() -> medication.get("Statuses"));
    }

    @Test
    public void todaysTasksStandUnderTodayInTheFutureList() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        tap(screen, app.getString(R.string.wp_todo_future_task_list_link));
        View list = TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_tomorrow)));
        // Climbs from the Tomorrow heading to its enclosing RecyclerView so that the texts of the
        // whole list are read. With no such ancestor, the walk ends in an exception.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        List<String> texts = AppStart.texts(list, new ArrayList<>());
        int today = texts.indexOf(app.getString(R.string.wp_today));
        // indexOf gives -1 for a missing text. The first clause rejects a missing Today heading,
        // and a missing task fails the comparison, as in 2 < -1.
        assertTrue(today != -1 && today < texts.indexOf("Read about your new diet"));
    }
}
