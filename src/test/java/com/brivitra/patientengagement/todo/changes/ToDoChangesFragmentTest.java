/*
 * Signs the test patient in, opens the to-do component with true as the last argument of
 * getToDoFragment (the other to-do tests pass false), taps the first listed change once its text
 * shows, and then waits until the server's stored record of the first change gains a Viewed value.
 * The check reads the session's server JSON directly, so it passes only once the tap's request has
 * written to that data, whatever the screen shows.
 */
package com.brivitra.patientengagement.todo.changes;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;

import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;

/** The to-do changes list shows why the to-do changed; opening a change marks it viewed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToDoChangesFragmentTest {

    @Test
    public void openingAChangeMarksItViewed() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        View screen = Robolectric.buildActivity(ComponentActivity.class, ComponentActivity.createIntent(app,
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class)
                        .getToDoFragment(ScreenSupport.selfContext(), app, true)))
                .setup().get().getWindow().getDecorView();
        // The view that shows the text is matched first; the loop below climbs its parents to the
        // nearest clickable one, which is the view that handles the tap.
        View change = TestSession.idleUntil(() -> shown(screen, "Dr. Quinn added a task for you"));
        while (!change.isClickable()) {
            change = (View) change.getParent();
        }
        change.performClick();
        JsonObject stored = TestSession.server().data.object("components_home").getAsJsonObject("ToDo")
                .getAsJsonObject("WPR-400").getAsJsonArray("Changes").get(0).getAsJsonObject();
        // The wait ends once Viewed is present on the stored change, so it covers the request the
        // click sends and not only the click itself.
        TestSession.idleUntil(() -> stored.get("Viewed"));
    }
}
