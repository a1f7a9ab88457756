/*
 * Opens the current inpatient stay's views for the test patient and checks what each one shows.
 * The @Before step opens the stay and keeps the activity names it offers. Most tests then go
 * through open, which hands a feature and the text expected on screen to Screens.openStay; some
 * then follow a tap to the next started activity. Two tests build their views directly from an
 * intent. Two pin screen size and density with qualifiers so that positions and pixel widths are
 * fixed.
 */
package com.brivitra.patientengagement.mychartnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;

/**
 * The inpatient 'now' views: the 'now' screen of the patient's current stay and its activities, and the stay's
 * medications, problems, treatment team and schedule (with an event's details), each opened as the 'now' screen opens
 * its activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartNowTest {
    /**
     * Activity names that the stay offers, filled before each test by openTheStay.
     */
    private List<String> activities;

    /** Alice opens her current stay from the home feed (which hands the stay's context id to her record). */
    @Before
    public void openTheStay() throws Exception {
        activities = Screens.stay();
    }

    /**
     * Shorthand for Screens.openStay, which opens one of the stay's features and is given the text
     * expected on its screen.
     */
    private Activity open(MyChartNowFeature feature, String shown) throws Exception {
        return Screens.openStay(feature, shown);
    }

    @Test
    public void theStayOffersTheActivitiesItsFeaturesName() {
        // The order of the list is part of the check.
        assertEquals(List.of("WB_MEDICATIONS", "WB_PROBLEMS", "WB_CARETEAM", "WB_SCHEDULE"), activities);
    }

    @Test
    public void theNowScreenShowsTheStay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home component's intent is built from the session's patient context, and the
        // inpatient encounter description is the text to wait for.
        Activity now = Screens.open(BaseFeatureType.MYCHART_NOW_HOME.getComponentIntent(app, Session.getPatientContext(), "epichttp://MyChartNow/Home"),
                app.getString(R.string.wp_now_encounter_short_description_inpatient));
        // Close is white on the organisation's dark button colour
        assertEquals(Color.WHITE, ((TextView) now.findViewById(R.id.wp_mychart_now_fullscreen_close_button)).getCurrentTextColor());
    }

    @Test
    public void hospitalMedicationsListTheStaysMedications() throws Exception {
        // This test rests on open finding the expected medication and makes no further assertion.
        open(MyChartNowFeature.Medications, "Amoxicillin 500 mg capsule");
    }

    @Test
    public void hospitalProblemListListsTheStaysProblems() throws Exception {
        // As above, finding the expected problem on screen is the whole check.
        open(MyChartNowFeature.Problems, "Community acquired pneumonia");
    }

    @Test
    public void treatmentTeamShowsTheStaysProvidersAndAProvidersBio() throws Exception {
        Activity team = open(MyChartNowFeature.CareTeam, "Mia Chen, MD");
        // Tapping the provider starts the bio activity, which is taken from the shadow's
        // started-activity queue and opened to find the bio text.
        Screens.tapText(team.getWindow().getDecorView(), "Mia Chen, MD");
        Screens.open(Shadows.shadowOf(team).getNextStartedActivity(), "I lead your care team during your stay.");
    }

    @Test
    public void aTasksDetailsTellWhoDocumentedIt() throws Exception {
        Activity schedule = open(MyChartNowFeature.Schedule, "Check vital signs");
        Screens.tapText(schedule.getWindow().getDecorView(), "Check vital signs");
        // The expected line is the documented-by resource string formatted with the documenting
        // clinician, so the check follows the resource's wording.
        Screens.open(Shadows.shadowOf(schedule).getNextStartedActivity(),
                schedule.getString(R.string.wp_happening_soon_task_details_documented_by, "Tom Reed, RN"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theClassicViewShowsTheCareTeamAboveTheScheduleAndListsTheWholeTeam() throws Exception {
        PatientContext alice = Session.getPatientContext();
        Application app = RuntimeEnvironment.getApplication();
        // Builds the classic fragment into a ComponentActivity and waits for a scheduled event's
        // title, so the schedule has loaded before positions are read.
        Activity now = Screens.open(ComponentActivity.createIntent(app, new MyChartNowComponentAPI().getMyChartNowClassicFragment(alice)), "Chest X-ray");
        int[] careTeam = new int[2];
        int[] schedule = new int[2];
        TestSession.find(now.getWindow().getDecorView(), "Care team").getLocationInWindow(careTeam);
        TestSession.find(now.getWindow().getDecorView(), "Schedule").getLocationInWindow(schedule);
        // The Care team header's window y must be more than 40 px above the Schedule header's. For
        // example, 100 and 200 pass while 100 and 130 fail, so the sections cannot overlap.
        assertTrue(careTeam[1] + 40 < schedule[1]);
        // The see-all view's id comes from another module's R, hence the fully qualified class.
        Screens.tap(now.findViewById(com.brivitra.patientengagement.careteam.R.id.wp_careteam_widget_encounter_seeall_view));
        Activity all = Screens.open(Shadows.shadowOf(now).getNextStartedActivity(), "Tom Reed, RN");
        // See all's two tabs stand side by side across its top (they were 0 px wide, one under the other)
        int[] hospital = new int[2];
        int[] team = new int[2];
        TestSession.find(all.getWindow().getDecorView(), "Hospital care team").getLocationInWindow(hospital);
        View teamTab = TestSession.find(all.getWindow().getDecorView(), "Care team");
        teamTab.getLocationInWindow(team);
        // A positive width, an equal y and a smaller x for the Hospital tab place both tabs in one
        // row, with Hospital first.
        assertTrue(teamTab.getWidth() > 0 && hospital[1] == team[1] && hospital[0] < team[0]);
    }

    @Test
    public void happeningSoonShowsTheStaysNextEventsAndAnEventsDetails() throws Exception {
        Activity schedule = open(MyChartNowFeature.Schedule, "Chest X-ray");
        Screens.tapText(schedule.getWindow().getDecorView(), "Chest X-ray");
        Screens.open(Shadows.shadowOf(schedule).getNextStartedActivity(), "Wear no jewellery; a porter takes you to Radiology.");
    }

    @Test
    public void aScheduleWhoseStayIsNoLongerKnownSaysItCouldNotLoad() throws Exception {
        PatientContext alice = Session.getPatientContext();
        Application app = RuntimeEnvironment.getApplication();
        // Takes the stay's encounter context by its id before the cache is emptied, so the
        // schedule launches with a context whose encounter is gone.
        EncounterContext stay = ContextProvider.get().getContext(alice.getOrganization(), alice.getUser(), alice.getPatient(), "CSN-5001");
        // The stay's encounter leaves the app's cache (as when the stay has ended) before its schedule loads
        ContextProvider.get().updateEncounters(alice.getOrganization(), alice.getUser(), alice.getPatient(), null);
        // The launch fragment is opened with that stale context, and the generic server error
        // string is the text expected.
        Screens.open(ComponentActivity.createIntent(app, MyChartNowFeature.Schedule.getLaunchFragment(alice, stay, app, "now")),
                app.getString(R.string.wp_generic_servererror));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    public void theSchedulesEventsAre120dpWideOnADenseScreen() throws Exception {
        Activity schedule = open(MyChartNowFeature.Schedule, "Chest X-ray");
        // The event's view is taken as the parent of the view showing its title.
        View event = (View) TestSession.find(schedule.getWindow().getDecorView(), "Chest X-ray").getParent();
        // At xhdpi one dp is two pixels, so a 120 dp event measures 120 × 2 = 240 px.
        assertEquals(240, event.getWidth());
    }
}
