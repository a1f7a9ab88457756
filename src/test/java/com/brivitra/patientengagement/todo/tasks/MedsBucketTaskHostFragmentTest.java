package com.brivitra.patientengagement.todo.tasks;

import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        View markAll = TestSession.idleUntil(() -> {
            View button = screen.findViewById(R.id.wp_meds_bucket_markallastaken_button);
            return button != null && button.isShown() ? button : null;
        });
        assertEquals("Mark 1 as taken", String.valueOf(markAll.getContentDescription()));
        markAll.performClick();
        JsonObject medication = ToDoScreen.stored().getAsJsonArray("Tasks").get(3).getAsJsonObject();
        TestSession.idleUntil(() -> medication.get("Statuses"));
    }
}
