package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;

/** An organisation-select link before login opens the login screen on that organisation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloginDeeplinkManagerTest {

    @Test
    public void theOrgSelectLinkOpensTheLoginOnThatOrganisation() throws Exception {
        TestSession.start();
        Session.clearAll();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreloginDeeplinkManager.handleDeeplink(activity, null, "epichttp://orgselect?orgid=1002");
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1002", login.getStringExtra("OrgSelectId"));
    }
}
