/*
 * Opens the medications list as the springboard does and checks the rows it shows and one
 * medication's details. The second test blanks RefillsRemaining on the first medication in the
 * server's data, which the tests share. It checks that the list still shows that row, and its
 * finally block puts the value back.
 */
package epic.mychart.android.library.medications;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** The medication list from the springboard, and one medication's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MedicationsActivityTest {

    @Test
    public void listsTheMedicationsAndOpensOne() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity list = Robolectric.buildActivity(BaseFeatureType.MEDICATIONS_LIST.getActivityClass()).setup().get();
        // "cetirizine" appearing is taken as the sign that the list has loaded.
        String shown = RecordScreens.waitFor(list, "cetirizine");
        // The row's text puts the name and the instructions on consecutive lines.
        assertTrue(shown, shown.contains("lisinopril 10 MG tablet\nTake 1 tablet by mouth daily."));

        ListView rows = list.findViewById(R.id.wp_medications_list);
        // Position 0 is the first row, which the details below expect to be lisinopril.
        shadowOf(rows).performItemClick(0);
        Activity details = Robolectric.buildActivity(MedicationBodyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shown = RecordScreens.waitFor(details, "Take 1 tablet by mouth daily.");
        // The details show the prescriber as well as the name.
        assertTrue(shown, shown.contains("lisinopril") && shown.contains("Dr. Nora Lind"));
    }

    @Test
    public void listsTheMedicationsWhenOneHasNoRefillCount() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        JsonObject lisinopril = TestSession.server().data.object("librecord").getAsJsonArray("medications").get(0).getAsJsonObject();
        // The property keeps its key and gets an empty string, so the list is tested on a present
        // but blank count.
        lisinopril.addProperty("RefillsRemaining", "");
        try {
            Activity list = Robolectric.buildActivity(BaseFeatureType.MEDICATIONS_LIST.getActivityClass()).setup().get();
            String shown = RecordScreens.waitFor(list, "cetirizine");
            assertTrue(shown, shown.contains("lisinopril 10 MG tablet"));
        } finally {
            // The stand-in server lives on for the other tests: lisinopril as the data gives it.
            lisinopril.addProperty("RefillsRemaining", "3");
        }
    }
}
