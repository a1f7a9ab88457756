package com.brivitra.patientengagement.infectioncontrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** Infection control: the patient's COVID-19 status screen, opened from its feature, and its registry query. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CovidStatusTest {

    @Test
    public void theStatusScreenShowsThePatientsVaccinationStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()), "Alice Example");
        String completed = app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 2, 2);
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains(completed));
        // The status starts under the header, on the screen, and its doses scroll into view.
        View name = TestSession.find(screen.getWindow().getDecorView(), "Alice Example");
        int[] at = new int[2];
        name.getLocationInWindow(at);
        assertTrue(at[1] < screen.getWindow().getDecorView().getHeight());
        assertTrue(screen.findViewById(R.id.wp_covid_status_content_root).canScrollVertically(1));
    }

    @Test
    public void queryingTheRegistryAddsItsDosesToTheStatus() throws Exception {
        JsonObject record = TestSession.server().data.object("compsb").getAsJsonArray("CovidStatus").get(0).getAsJsonObject();
        JsonObject before = record.deepCopy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()),
                    app.getString(R.string.wp_infection_control_query_primary_button_text));
            Screens.tapText(screen.getWindow().getDecorView(), app.getString(R.string.wp_infection_control_query_primary_button_text));
            Screens.open(screen, app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 3, 3));
        } finally {
            before.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
        }
    }
}
