/*
 * Builds OrganizationLogin for two organisations and checks what they load. For /portal these are
 * the banner text, the first support option and the bar tint colour. For /clinics it is the
 * username label reported through the update callback.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login page's organisation information from the organisation's server: banner, support options and branding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrganizationLoginHelperTest {

    @Test
    public void loadsTheBannerSupportOptionsAndBrandingOfTheOrganisation() throws Exception {
        Application application = TestSession.start();
        OrganizationLogin org = OrganizationLogin.getInstance(application, TestSession.organisation("/portal"), "en", updated -> { });
        int barTint = Color.parseColor("#0B5394");
        // Waits until banner, support options and theme are all present and the bar tint equals
        // #0B5394 parsed to a colour int, so the assertions run after everything has loaded.
        TestSession.idleUntil(() -> org.hasInfoBanner() && org.hasSupportOptions() && org.getLoginTheme() != null
                && org.getLoginTheme().getBrandedColor(application, IPETheme.BrandedColor.BAR_TINT_COLOR) == barTint ? true : null);
        assertEquals("Welcome to the stand-in portal", org.getInfoBannerText(application));
        assertEquals("Call support", org.getSupportFeatures().get(0).getName());
    }

    @Test
    public void anOrganisationBrandedFromThePhonebookIsUpdatedWithItsLoginLabels() throws Exception {
        Application application = TestSession.start();
        List<String> labels = new ArrayList<>();
        OrganizationLogin.getInstance(application, TestSession.organisation("/clinics"), "en",
                updated -> labels.add(updated.getUsernameText(application)));
        // The assertion runs without idling, so the test expects the first update to be recorded
        // by the time getInstance returns.
        assertEquals("Clinic username", labels.get(0));
    }
}
