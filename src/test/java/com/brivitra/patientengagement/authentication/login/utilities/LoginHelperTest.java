/*
 * Signs in through TestSession.signIn against the test server. The tests check the result code,
 * the current person and the person list, the organisation id and the branding logo address. One
 * test makes the server redirect to a home address, and one uses a wrong password.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIPersonManager;
import epic.mychart.android.library.utilities.Session;

/** Username and password login through the app's login, against the stand-in server, and the branding it names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginHelperTest {

    @Test
    public void signsTheUserInWithTheirPatients() throws Exception {
        assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.signIn("alice", "alice-pass"));
        assertEquals("Example, Alice", WPAPIPersonManager.getCurrentPerson().getName());
        // The second entry of the person list is another patient of the account, after the
        // signed-in user.
        assertEquals("Example, Sam", WPAPIPersonManager.getPersonList().get(1).getName());
        assertEquals("1001", Session.getWebServer().getOrgId());
        // The login names the organisation's branding and its logo, which the portal's header shows
        TestSession.idleUntil(() -> Session.getWebServer().getBrandingConfiguration().isLoaded() ? true : null);
        // The logo address is the organisation's website branding URL with
        // branding/images/logo.png appended, checked once the branding has loaded.
        assertEquals(TestSession.organisation("/portal").getWebsiteBrandingUrl() + "branding/images/logo.png", Session.getWebServer().getBrandLogoUrl());
    }

    @Test
    public void aLoginThatTheServerRedirectsToTheHomeAddressSignsTheUserIn() throws Exception {
        JsonObject alice = TestSession.server().data.find("users", "Username", "alice");
        // The user's record in the server data is changed in place and restored in finally, so
        // later tests see it unchanged.
        alice.addProperty("HomeUrl", "home/MyChartMobile.svc/rest/authenticate");
        try {
            assertEquals(LoginHelper.LoginResultCode.SUCCESS, TestSession.signIn("alice", "alice-pass"));
            assertEquals("Example, Alice", WPAPIPersonManager.getCurrentPerson().getName());
        } finally {
            alice.remove("HomeUrl");
        }
    }

    @Test
    public void aWrongPasswordFailsAsUsernamePasswordFailed() throws Exception {
        assertEquals(LoginHelper.LoginResultCode.USERNAME_PASSWORD_FAILED, TestSession.signIn("alice", "wrong"));
    }
}
