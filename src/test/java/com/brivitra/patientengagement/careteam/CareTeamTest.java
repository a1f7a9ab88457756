package com.brivitra.patientengagement.careteam;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** The care team: the list of the patient's providers, opened from its feature. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CareTeamTest {

    @Test
    public void theCareTeamFeatureListsThePatientsProviders() throws Exception {
        PatientContext alice = Screens.alice();
        Activity screen = Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(RuntimeEnvironment.getApplication(), alice), "Ann Lee, MD");
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Raj Patel, MD") && shown.contains("Family Medicine"));
    }
}
