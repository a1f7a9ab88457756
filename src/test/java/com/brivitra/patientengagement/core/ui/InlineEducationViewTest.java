/*
 * Loads the test patient's hospital stay with Screens.stay, opens its Medications feature and
 * waits for a medication's name. The row helper climbs from a medication's text to its
 * RecyclerView item, so each row's inline education view can be checked: shown for one medication,
 * gone for another. Tapping the first medication's name must start an activity whose data URL asks
 * for that medication's education page.
 */
package com.brivitra.patientengagement.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inline education links: a hospital medication that has education shows its link, which opens its education page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InlineEducationViewTest {

    @Test
    public void aMedicationWithEducationOpensItsEducationPage() throws Exception {
        Screens.stay();
        Activity medications = Screens.openStay(MyChartNowFeature.Medications, "Acetaminophen 325 mg tablet");
        View screen = medications.getWindow().getDecorView();
        assertEquals(View.VISIBLE, row(screen, "Amoxicillin 500 mg capsule").findViewById(R.id.wp_med_encounterspecific_item_inlineeducation).getVisibility());
        assertEquals(View.GONE, row(screen, "Acetaminophen 325 mg tablet").findViewById(R.id.wp_med_encounterspecific_item_inlineeducation).getVisibility());

        // The return value is not checked; the wait below fails if no activity was started.
        Screens.tapText(screen, "Amoxicillin 500 mg capsule");
        // getNextStartedActivity is null until the tap's work has run, so idleUntil keeps idling
        // until an intent is queued.
        Intent page = TestSession.idleUntil(() -> shadowOf(medications).getNextStartedActivity());
        assertTrue(page.toString(), page.getDataString().contains("/Education?type=2&EducationKeyINI%5EORD=M1&"));
    }

    /**
     * Climbs parents until the next parent is the RecyclerView and returns that list item; a name
     * not shown makes shown return null and the loop throw, and a view outside any RecyclerView
     * climbs until getParent is no View and the cast fails.
     */
    private static View row(View screen, String name) {
        View row = ScreenSupport.shown(screen, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
