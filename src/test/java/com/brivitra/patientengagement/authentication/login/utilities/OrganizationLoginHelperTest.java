package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login page's organisation information from the organisation's server: banner and support options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrganizationLoginHelperTest {

    @Test
    public void loadsTheBannerAndSupportOptionsOfTheOrganisation() throws Exception {
        Application application = TestSession.start();
        OrganizationLogin org = OrganizationLogin.getInstance(application, TestSession.organisation("/portal"), "en", updated -> { });
        TestSession.idleUntil(() -> org.hasInfoBanner() && org.hasSupportOptions() ? true : null);
        assertEquals("Welcome to the stand-in portal", org.getInfoBannerText(application));
        assertEquals("Call support", org.getSupportFeatures().get(0).getName());
    }
}
