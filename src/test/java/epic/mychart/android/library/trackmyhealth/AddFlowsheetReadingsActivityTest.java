/*
 * Checks that a reading entered on a flowsheet's add screen is saved and then appears among that
 * flowsheet's readings in Session. The test loads the flowsheets through FlowsheetRequests and
 * opens the first one's detail screen. It waits for readings of "FS-1" to be loaded, then clicks
 * the add button and starts the add screen from the intent that click produced. It enters 119 and
 * calls the fragment's save. The After method then edits the fake server's data so later tests
 * start from the same readings.
 */
package epic.mychart.android.library.trackmyhealth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.utilities.Session;

/** A reading added from a flowsheet's screen is saved and joins the readings its graph and list show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddFlowsheetReadingsActivityTest {

    @After
    public void removeAddedReadings() throws Exception {
        // Removes every reading of the first flowsheet that has no DaysAgo field, which is
        // expected to include the one this test saves, so the shared server data is the same for
        // the next test.
        JsonObject flowsheet = TestSession.server().data.object("libaccount").getAsJsonArray("Flowsheets").get(0).getAsJsonObject();
        flowsheet.getAsJsonArray("Readings").asList().removeIf(reading -> !reading.getAsJsonObject().has("DaysAgo"));
    }

    @Test
    public void addsAReadingThatTheFlowsheetThenShows() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        AtomicReference<List<Flowsheet>> flowsheets = new AtomicReference<>();
        // onEmpty and onFailure do nothing, so on either of them flowsheets stays null and the
        // idleUntil below keeps waiting on it.
        FlowsheetRequests.getFlowsheets(new FlowsheetRequests.FlowsheetsCallback() {
            @Override
            public void onSuccess(List<Flowsheet> loaded) {
                flowsheets.set(loaded);
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onFailure(ServiceResponse error) {
            }
        });
        FlowsheetDetailActivity detail = Robolectric.buildActivity(FlowsheetDetailActivity.class,
                FlowsheetDetailActivity.makeIntent(app, TestSession.idleUntil(flowsheets::get).get(0))).setup().get();
        // The detail screen loads its readings asynchronously; the add flow runs only after
        // Session holds readings for "FS-1".
        TestSession.idleUntil(() -> Session.getFlowsheetReadings("FS-1"));
        View addReadings = detail.findViewById(R.id.wp_add_readings);
        // The id may sit on a container, so this descends through first children until it reaches
        // the view that actually has the click listener; a leaf without one would fail the cast.
        while (!addReadings.hasOnClickListeners()) {
            addReadings = ((ViewGroup) addReadings).getChildAt(0);
        }
        addReadings.performClick();

        AddFlowsheetReadingsActivity add = Robolectric.buildActivity(AddFlowsheetReadingsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText systolic = TestSession.idleUntil(() -> (EditText) add.findViewById(R.id.wp_flowsheet_row_reading));
        // Save stands on the bar, not in its overflow
        assertNotNull(TestSession.find(add.getWindow().getDecorView(), add.getString(R.string.wp_flowsheet_menu_save)));
        systolic.requestFocus();
        systolic.setText("119");
        ((AddFlowsheetReadingsFragment) add.getSupportFragmentManager().findFragmentById(R.id.wp_general_fragment_container)).save();
        // The add screen finishing is the sign that the save round trip is done, so the readings
        // are read only after it.
        TestSession.idleUntil(() -> add.isFinishing() ? add : null);

        boolean shown = false;
        for (FlowsheetReading reading : Session.getFlowsheetReadings("FS-1")) {
            // The |= keeps shown true once any reading's value is "119"; the order of the readings
            // does not matter.
            shown |= reading.getValue(false, 0).equals("119");
        }
        assertTrue(shown);
    }
}
