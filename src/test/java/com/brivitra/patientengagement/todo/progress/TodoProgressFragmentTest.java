/*
 * Signs in, opens the to-do component, and taps the progress tab by climbing from its title text
 * to the nearest clickable ancestor. It then waits for the general category's title, which shows
 * only after the tab has loaded, and checks that the last-week range label is centre aligned.
 * Every step waits through TestSession.idleUntil, so the checks follow whatever loading the tab
 * starts.
 */
package com.brivitra.patientengagement.todo.progress;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.brivitra.patientengagement.todo.R;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;

/** The to-do's progress tab shows how much of each kind of task the patient did. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodoProgressFragmentTest {

    @Test
    public void theProgressTabShowsHowTheTasksAreGoing() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class)
                        .getToDoFragment(ScreenSupport.selfContext(), app, false)))
                .setup().get().getWindow().getDecorView();
        // The tab's title is matched by its string resource, so the test follows the app's wording
        // rather than a fixed literal.
        View tab = TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_progress_title)));
        // The title text is not itself clickable; the loop reaches the tab view that is.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // This title shows only once the progress tab has loaded its categories.
        TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_progress_title_category_general)));
        // the range's segments centre their words, clear of the segments' borders
        assertEquals(View.TEXT_ALIGNMENT_CENTER, TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_todo_progress_range_last_week))).getTextAlignment());
    }
}
