/*
 * Opens the health summary for the first patient context and reads its tabs in turn. The first tab
 * shows allergies; the test then selects the second and third tabs and waits for each one's
 * content. It also checks the tab label colours, which mark which tab is selected.
 */
package epic.mychart.android.library.healthsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/** The health summary from the springboard: allergies with their reactions, health issues and immunizations, a tab each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthSummaryActivityTest {

    @Test
    public void showsEachTabOfThePatient() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // Index 0 picks the first patient context of the signed-in account, and the summary reads
        // that patient.
        Session.switchPatientContext(TestSession.start(), 0);
        Activity summary = Robolectric.buildActivity(BaseFeatureType.HEALTH_SUMMARY.getActivityClass()).setup().get();
        String shown = RecordScreens.waitFor(summary, "Peanuts");
        // Both the allergen and its reaction must show, and an allergy that is not on this
        // patient's list must not.
        assertTrue(shown, shown.contains("Penicillin") && shown.contains("Hives") && !shown.contains("Latex"));

        TabLayout tabs = summary.findViewById(R.id.wp_healthsummary_tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The selected tab's label is white on the organisation's dark bar, the others a fainter white
        assertEquals(Color.WHITE, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.wp_healthsumamry_tabbar_textview)).getCurrentTextColor());
        // 0xB3FFFFFF is white with alpha 0xB3, which is 179 of 255 or about 70% opacity.
        assertEquals(0xB3FFFFFF, ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.wp_healthsumamry_tabbar_textview)).getCurrentTextColor());
        tabs.getTabAt(1).select();
        shown = RecordScreens.waitFor(summary, "Influenza");
        // The second tab holds immunizations, and its rows carry no "From " text.
        assertTrue(shown, shown.contains("Tetanus (Td)") && !shown.contains("From "));
        tabs.getTabAt(2).select();
        shown = RecordScreens.waitFor(summary, "High blood pressure");
        assertTrue(shown, shown.contains("Seasonal allergies"));
    }
}
