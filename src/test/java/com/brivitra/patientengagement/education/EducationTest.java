/*
 * Opens the Education feature for Screens.alice() through its component intent, waits until one
 * assigned title is shown, then checks that the window's full text also holds a second title.
 */
package com.brivitra.patientengagement.education;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.brivitra.patientengagement.core.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** Education: the titles assigned to the patient, opened from their feature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EducationTest {

    @Test
    public void theEducationFeatureListsThePatientsTitles() throws Exception {
        // Screens.open waits for the first title; the second is checked only after that title has
        // appeared.
        Activity screen = Screens.open(BaseFeatureType.EDUCATION.getComponentIntent(RuntimeEnvironment.getApplication(), Screens.alice()),
                "Living with asthma");
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Eating well"));
    }
}
