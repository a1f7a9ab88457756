/*
 * Creates a restricted-access token of the pre-login status type for the signed-in user, then
 * signs in with that token alone and checks that it opens the same patient. Each listener writes
 * into an AtomicReference, and TestSession.idleUntil runs the app until that reference holds a
 * value. The token is created first and used second, so that order is required. Finally the token
 * is removed from the device and the API reports that none is left.
 */
package com.brivitra.patientengagement.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.brivitra.patientengagement.authentication.models.RestrictedAccessPatientContext;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;

/** The pre-login status's restricted-access token: made while signed in, it later signs in on its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationComponentAPITest {
    /**
     * One token type is passed to every call below, so creating, signing in, removing and checking
     * all act on the same token.
     */
    private static final IAuthenticationComponentAPI.RestrictedAccessTokenType TYPE =
            IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus;

    @Test
    public void aRestrictedAccessTokenSignsInToThePatient() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        AuthenticationComponentAPI api = new AuthenticationComponentAPI();
        AtomicReference<String> created = new AtomicReference<>();
        // The token is made in the signed-in user's context. An error stores its message as "error
        // ..." so the assertion below prints it in place of "created".
        api.createRestrictedAccessToken(application, Session.getUserContext(), TYPE, "alice",
                new IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener() {
                    @Override
                    public void onSuccess() {
                        created.set("created");
                    }

                    @Override
                    public void onError(String error) {
                        created.set("error " + error);
                    }
                });
        // The token has to exist before the token login below can use it.
        assertEquals("created", TestSession.idleUntil(created::get));
        AtomicReference<Object> login = new AtomicReference<>();
        // This login names no user, only the token type and the organisation found at "/portal".
        api.loginWithRestrictedAccessToken(application, TYPE, TestSession.organisation("/portal"), null,
                new IAuthenticationComponentAPI.IRestrictedAccessTokenLoginListener() {
                    @Override
                    public void onLogin(PatientContext patientContext) {
                        login.set(patientContext);
                    }

                    @Override
                    public void onError(String error) {
                        login.set("error " + error);
                    }
                });
        // If the listener stored an error string, this cast throws ClassCastException, so a failed
        // login fails the test here.
        RestrictedAccessPatientContext context = (RestrictedAccessPatientContext) TestSession.idleUntil(login::get);
        assertEquals("Example, Alice", context.getPatient().getFullname());
        // After removal, hasRestrictedAccessToken for the same type must report false.
        api.removeRestrictedAccessTokenFromDevice(TYPE);
        assertFalse(api.hasRestrictedAccessToken(TYPE, null));
    }
}
