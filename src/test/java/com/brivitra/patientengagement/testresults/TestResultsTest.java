package com.brivitra.patientengagement.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** Test results: the patient's results, newest first and each once, opened from their feature, and a result's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestResultsTest {

    @Test
    public void theTestResultsFeatureListsThePatientsResultsNewestFirst() throws Exception {
        PatientContext alice = Screens.alice();
        Activity screen = Screens.open(BaseFeatureType.TEST_RESULTS_LIST.getComponentIntent(RuntimeEnvironment.getApplication(), alice),
                "Complete blood count");
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.indexOf("Blood culture") >= 0 && shown.indexOf("Blood culture") < shown.indexOf("Complete blood count"));
        // the answer's lab map says nothing more is left: the list ends at the three results, with no row loading them again
        RecyclerView list = TestSession.find(screen.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());

        // an outside result's source icon is seen with its word and described; a tap on it opens the popup of its source
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = list.getChildAt(i).findViewById(R.id.wp_external_data_icon).getVisibility() == View.VISIBLE ? list.getChildAt(i) : row;
        }
        View icon = row.findViewById(R.id.wp_external_data_icon);
        assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0 && icon.getContentDescription().length() > 0);
        assertTrue(row.findViewById(R.id.wp_testresultslistitem_external_word).isShown());
        Screens.tap(icon);
        Dialog popup = TestSession.idleUntil(ShadowDialog::getLatestDialog);
        assertEquals(((TextView) row.findViewById(R.id.wp_testresultslistitem_title)).getText().toString(),
                ((TextView) popup.findViewById(R.id.wp_community_datasource_title)).getText().toString());
        popup.dismiss();

        // a result opens its details, loaded from the patient's web service URL
        assertTrue(Screens.tapText(screen.getWindow().getDecorView(), "Complete blood count"));
        Screens.open(Shadows.shadowOf(screen).getNextStartedActivity(), "Your blood counts are normal.");
    }
}
