/*
 * Runs the to-do component inside a Robolectric ComponentActivity against the session's server
 * data. The tests check a task row's two action buttons and that tapping done writes Statuses to
 * the stored task, that an emptied stored task list shows the all-set message, and that with the
 * progress feature bit cleared a host fragment asked for the progress tab still shows tasks and
 * can switch to the changes tab. Each test that edits shared server JSON restores it in a finally
 * block, because other tests read the same objects.
 */
package com.brivitra.patientengagement.todo.component;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;
import com.brivitra.patientengagement.todo.tasks.ToDoComponentHostFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.general.AuthenticateResponse;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The to-do screen lists the patient's tasks due today; doing one marks it done on the server; a day without tasks says so.
 * Without progress, the to-do asked for its progress tab opens on Tasks and switches tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
public class ToDoComponentAPITest {

    /**
     * Native graphics mode is set for this test alone; the visible-rect check of the tab count at
     * its end is measured under it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToDoScreenListsTodaysTasksAndMarksOneDone() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class).getToDoFragment(ScreenSupport.selfContext(), app, false)))
                .setup().get().getWindow().getDecorView();
        // The match is the task's title text; the loop climbs until an ancestor holds the first
        // action button, which is the row cell.
        View row = TestSession.idleUntil(() -> shown(screen, "Walk 20 minutes"));
        while (row.findViewById(R.id.firstActionButton) == null) {
            row = (View) row.getParent();
        }
        // the button draws in the colour that the cell gives its icon, not under the theme's button tint
        assertNull(ViewCompat.getBackgroundTintList(row.findViewById(R.id.firstActionButton)));
        // done and skip, placeholder shapes both, say which is which
        assertEquals(app.getString(R.string.wp_word_todo_done), ((TextView) row.findViewById(R.id.firstActionButton)).getText().toString());
        assertEquals(app.getString(R.string.wp_word_todo_skip), ((TextView) row.findViewById(R.id.secondActionButton)).getText().toString());
        // Tapping the first action button marks the task done; the stored task is then polled for
        // the result.
        row.findViewById(R.id.firstActionButton).performClick();
        // Index 0 of the stored Tasks array is the task tapped above, and the wait ends once the
        // request has given it a Statuses entry.
        JsonObject walk = TestSession.server().data.object("components_home").getAsJsonObject("ToDo")
                .getAsJsonObject("WPR-400").getAsJsonArray("Tasks").get(0).getAsJsonObject();
        TestSession.idleUntil(() -> walk.get("Statuses"));
        // the Tasks tab's count, set again once the tab is laid out, shows whole beside its icon
        TextView count = screen.findViewById(R.id.wp_count);
        // Polls until the count's end margin has gone negative, which the code under test sets
        // after the tab is laid out; the cast holds only while the count sits in a RelativeLayout.
        TestSession.idleUntil(() -> ((android.widget.RelativeLayout.LayoutParams) count.getLayoutParams()).getMarginEnd() < 0 ? count : null);
        android.graphics.Rect seen = new android.graphics.Rect();
        count.getGlobalVisibleRect(seen);
        // A visible rect as wide as the view means no part of the count is clipped by its parents.
        assertEquals(count.getWidth(), seen.width());
    }

    @Test
    public void aDayWithoutTasksSaysSo() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        // The stored Tasks array is kept and replaced by an empty one before the screen opens, so
        // its first load finds no tasks.
        JsonObject todo = ToDoScreen.stored();
        JsonArray tasks = todo.getAsJsonArray("Tasks");
        todo.add("Tasks", new JsonArray());
        try {
            View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class).getToDoFragment(ScreenSupport.selfContext(), app, false)))
                    .setup().get().getWindow().getDecorView();
            TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_empty_all_set)));
        } finally {
            // The same array object is put back, so later tests see the original tasks.
            todo.add("Tasks", tasks);
        }
    }

    @Test
    public void withoutProgressTheToDoAskedForItsProgressTabSwitchesTabs() throws Exception {
        // The feature flags are read from the user's record in the server data before signing in,
        // so the session starts from the edited value.
        JsonObject features = TestSession.server().data.find("users", "Username", "dana").getAsJsonObject("AvailableFeatures");
        long available = features.get("Available2019Features").getAsLong();
        // her organisation shows no progress
        features.addProperty("Available2019Features", available & ~AuthenticateResponse.Available2019Features.TODO_PROGRESS.getValue());
        try {
            TestSession.signIn("dana", "dana-pass");
            Application app = TestSession.start();
            // The host fragment is built directly with the progress tab requested, rather than
            // through the component API used by the other tests.
            View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                    ToDoComponentHostFragment.newInstance(ScreenSupport.selfContext(), ToDoComponentHostFragment.ToDoTab.TODO_PROGRESS_ACTIVITY)))
                    .setup().get().getWindow().getDecorView();
            // Tasks showing here means the host opened on its Tasks tab even though progress was
            // asked for.
            TestSession.idleUntil(() -> shown(screen, "Water the plants"));
            ToDoScreen.tap(screen, app.getString(R.string.wp_todo_changes_title));
            // The ternary turns the boolean into null while the changes fragment is hidden, so the
            // wait continues until it is shown.
            TestSession.idleUntil(() -> screen.findViewById(R.id.wp_todo_changes_fragment).isShown() ? true : null);
        } finally {
            // Restores the original mask so later sign-ins see progress again.
            features.addProperty("Available2019Features", available);
        }
    }
}
